/*
 * Hides a banner's container when its ad fails to load: all child views are removed and the layout
 * becomes GONE, so it takes no space.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdFailureListener extends AdListener {
    public final LinearLayout layout;

    public BannerAdFailureListener(LinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
}
