// Stand-in for Google Mobile Ads (not served here): a placeholder native ad with fixed words, a plain colour icon and no video; the optional assets are absent.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
    private final Image icon;
    private final MediaContent mediaContent;

    // Used by AdLoader to make the placeholder.
    public NativeAd() {
        final Drawable iconDrawable = new ColorDrawable(Color.LTGRAY);
        icon = new Image() {
            @Override
            public Drawable getDrawable() {
                return iconDrawable;
            }
        };
        final VideoController videoController = new VideoController();
        mediaContent = new MediaContent() {
            @Override
            public boolean hasVideoContent() {
                return false;
            }

            @Override
            public VideoController getVideoController() {
                return videoController;
            }
        };
    }

    public String getHeadline() {
        return "Ad headline";
    }

    public String getBody() {
        return "Ad body";
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
