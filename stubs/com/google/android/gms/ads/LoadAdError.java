// Stand-in for Google Mobile Ads (not served here): load-failure type of the callbacks; the placeholder loads never fail.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
