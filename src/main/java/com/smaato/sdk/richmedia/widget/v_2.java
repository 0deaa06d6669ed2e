/*
 * Consumer that either reports a JavaScript alert dialog as an ad violation (kind 0) or tells a
 * video player listener the video was muted (any other kind).
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class v_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public v_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                ((RichMediaWebView.Callback) obj).onAdViolation("JS_ALERT_DIALOG", "");
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onMute();
                return;
        }
    }
}
