// Stand-in for Google Mobile Ads (not served here): error type of the callbacks; the placeholder ads never fail, and the app reads no field.
package com.google.android.gms.ads;

public class AdError {
}
