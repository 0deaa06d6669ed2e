/*
 * Consumer whose kind picks one of four actions: reporting an on-before-unload dialog as an ad
 * violation, passing a DiRegistry to a video helper, restoring the original orientation, or
 * reporting a pause.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class w_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public w_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 2 are explicit; any other value reports a pause, and an argument of the wrong
        // type throws ClassCastException.
        switch (a) {
            case 0:
                ((RichMediaWebView.Callback) obj).onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;
            case 1:
                VideoModuleInterface.c((DiRegistry) obj);
                return;
            case 2:
                ((MraidInteractor.Callback) obj).processRestoreOriginalOrientation();
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onPaused();
                return;
        }
    }
}
