// Stand-in for Google Mobile Ads (not served here): the video controller of a native ad; the placeholder never plays video, so no callback is ever due.
package com.google.android.gms.ads;

public final class VideoController {
    public VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
