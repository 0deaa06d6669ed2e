// Stand-in for AppLovin MAX (not served here): a banner is a plain FrameLayout; loadAd fills nothing, and the app sets no listener to tell.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
        // The placeholder banner stays an empty view of the size the app gave it.
    }
}
