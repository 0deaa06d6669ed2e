/*
 * Consumer whose kind picks one of four actions on its argument: firing a close click, forwarding
 * to an MRAID helper, clearing field f of a browser-package object, or reporting a resume.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class a_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public a_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                ((ClosableView.OnCloseClickListener) obj).onCloseClick();
                return;
            case 1:
                MraidJsMethods.f((BiConsumer) obj);
                return;
            case 2:
                ((com.smaato.sdk.core.browser.a_2) obj).f = null;
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onResumed();
                return;
        }
    }
}
