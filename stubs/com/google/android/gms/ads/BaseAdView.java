// Stand-in for Google Mobile Ads (not served here): a banner is a plain FrameLayout; loadAd tells the listener onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    // The listener is read when the callback runs: the app sets it after calling loadAd.
    private final Runnable loaded = () -> {
        AdListener listener = adListener;
        if (!destroyed && listener != null) {
            listener.onAdLoaded();
        }
    };

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.widthDp * density));
        setMinimumHeight(Math.round(adSize.heightDp * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) {
            return;
        }
        handler.removeCallbacks(loaded);
        handler.post(loaded);
    }

    public void pause() {
        // The placeholder has nothing running to pause.
    }

    public void resume() {
        // The placeholder has nothing running to resume.
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(loaded);
        adListener = null;
        removeAllViews();
    }
}
