// Stand-in for AppLovin MAX (not served here): shared state of the placeholder interstitial and app-open ads (not a MAX class).
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

final class FullscreenAdState {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd loadedAd;
    private boolean loading;

    void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    // A load always succeeds with a placeholder ad, reported on the main looper.
    void loadAd() {
        if (loading || loadedAd != null) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            loadedAd = new MaxAd() {
            };
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    boolean isReady() {
        return loadedAd != null;
    }

    // Shows the loaded ad once: displayed, then hidden. Without a loaded ad nothing happens.
    void showAd() {
        final MaxAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
