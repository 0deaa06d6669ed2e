// Stand-in for AppLovin MAX (not served here): a loaded ad as passed to the listeners; the app reads nothing from it.
package com.applovin.mediation;

public interface MaxAd {
}
