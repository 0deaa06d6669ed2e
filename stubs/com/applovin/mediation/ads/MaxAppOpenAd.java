// Stand-in for AppLovin MAX (not served here): a placeholder app-open ad; loads always succeed and showing reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd {
    private final FullscreenAdState state = new FullscreenAdState();

    public MaxAppOpenAd(String adUnitId, Context context) {
    }

    public void setListener(MaxAdListener listener) {
        state.setListener(listener);
    }

    public void loadAd() {
        state.loadAd();
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void showAd() {
        state.showAd();
    }
}
