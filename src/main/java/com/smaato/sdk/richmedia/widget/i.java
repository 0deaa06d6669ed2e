/*
 * Consumer carrying one message string. Kind 0 reports the message as a resize failure to a
 * ResizeManager listener; any other kind passes it with a VastElementPresenter listener to a
 * static helper.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class i implements Consumer {
    // Selects which action accept() performs.
    public final int a;
    public final String b;

    /**
     * Takes the message first and the kind second, unlike p_2, q_2 and t_2, which take the kind
     * first.
     */
    public i(String message, int kind) {
        a = kind;
        b = message;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                ((ResizeManager.Listener) obj).onResizeFailed(this.b);
                return;
            default:
                VastElementPresenterImpl.d(this.b, (VastElementPresenter.Listener) obj);
                return;
        }
    }
}
