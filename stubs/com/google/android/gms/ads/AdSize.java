// Stand-in for Google Mobile Ads (not served here): banner sizes in dp; the adaptive size keeps the given width and a 50 dp height.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp > 0 ? widthDp : BANNER.widthDp, BANNER.heightDp);
    }
}
