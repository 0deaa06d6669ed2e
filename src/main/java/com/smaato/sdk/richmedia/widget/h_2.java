/*
 * Close-click listener for a resized ad that routes the click to its ResizeManager.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Objects;

public final class h_2 implements ClosableView.OnCloseClickListener {
    public final ResizeManager a;

    public h_2(ResizeManager resizeManager) {
        this.a = resizeManager;
    }

    @Override
    public final void onCloseClick() {
        ResizeManager resizeManager = this.a;
        // Passes the manager's field e, only when non-null, to a consumer built from the manager
        // with kind 2.
        Objects.onNotNull(resizeManager.e, new com.smaato.sdk.interstitial.view.c_2(resizeManager, 2));
    }
}
