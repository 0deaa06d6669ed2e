/*
 * Holds a fixed set of ad request options copied from a Builder whose public fields callers set
 * directly before passing it to the constructor. Each value is read once, so later changes to the
 * Builder do not reach an existing AdOptions, though videoOptions refers to the same object as the
 * Builder's field.
 */
package app.ads.model;

import p5.w_2;

@Deprecated
public final class AdOptions {

    public final boolean returnUrlsForImageAssets;
    public final int requestedImageOrientation;
    public final int mediaAspectRatio;
    public final w_2 videoOptions;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final boolean requestCustomMuteThisAd;

    public AdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        requestedImageOrientation = builder.requestedImageOrientation;
        mediaAspectRatio = builder.mediaAspectRatio;
        videoOptions = builder.videoOptions;
        requestMultipleImages = builder.requestMultipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
    }

    /**
     * Fields the caller never sets keep these defaults, e.g. requestedImageOrientation stays -1
     * and adChoicesPlacement stays 1.
     */
    public static final class Builder {
        public w_2 videoOptions;

        public boolean returnUrlsForImageAssets = false;

        public int requestedImageOrientation = -1;

        public int mediaAspectRatio = 0;
        public boolean requestMultipleImages = false;
        public int adChoicesPlacement = 1;
        public boolean requestCustomMuteThisAd = false;
    }
}
