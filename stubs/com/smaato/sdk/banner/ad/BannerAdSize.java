// Stand-in for the Smaato SDK (not served here): banner sizes; the app only asks for the 320x50 dp banner.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
