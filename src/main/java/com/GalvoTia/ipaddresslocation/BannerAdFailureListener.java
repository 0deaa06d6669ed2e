package com.GalvoTia.ipaddresslocation;

import android.view.View;
import android.widget.LinearLayout;

public final class BannerAdFailureListener extends p5.d_2 {
    public final LinearLayout layout;

    public BannerAdFailureListener(LinearLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onAdFailedToLoad(p5.m_2 loadAdError) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
}
