// Stand-in for the Smaato SDK (not served here): a banner is a plain FrameLayout; loadAd tells the listener onAdLoaded on the main looper.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private boolean destroyed;

    // The listener is read when the callback runs: the app sets it after calling loadAd.
    private final Runnable loaded = () -> {
        EventListener listener = eventListener;
        if (!destroyed && listener != null) {
            listener.onAdLoaded(this);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public void loadAd(String adSpaceId, BannerAdSize adSize) {
        if (destroyed) {
            return;
        }
        // XX_LARGE_320x50, the only size there is here, is 50 dp high.
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(50 * density));
        handler.removeCallbacks(loaded);
        handler.post(loaded);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(loaded);
        eventListener = null;
        removeAllViews();
    }

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
