/*
 * Holds a dialog reference plus the close sequence shared by the close-click and back-key
 * listeners: ask the MRAID presenter to close, then stop treating the close button as a friendly
 * obstruction.
 */
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.widget.ImageButton;

public final class e_2 {
    public Dialog a;

    public static void a(RichMediaAdContentView$b callback, ClosableView closableView) {
        ImageButton closeButton = closableView.getCloseButton();
        RichMediaAdContentView adContentView = callback.this$0;
        adContentView.mraidPresenter.handleClose();
        adContentView.richMediaViewCallback.removeFriendlyObstruction(closeButton);
        // Only when the callback's val$a flag is set is the web view handed back through
        // updateAdView.
        if (callback.val$a) {
            adContentView.richMediaViewCallback.updateAdView(adContentView.webView);
        }
    }
}
