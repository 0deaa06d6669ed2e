/*
 * Dialog show listener that acts once the dialog appears. It tells the MRAID presenter the ad was
 * expanded and then notifies the view callback, both on the RichMediaAdContentView enclosing the
 * captured callback.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;

public final class c_2 implements DialogInterface.OnShowListener {
    public final RichMediaAdContentView$b a;
    public final ClosableView b;

    public c_2(RichMediaAdContentView$b callback, ClosableView closableView) {
        this.a = callback;
        this.b = closableView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        b.getCloseButton();
        RichMediaAdContentView adContentView = a.this$0;
        adContentView.mraidPresenter.onWasExpanded();
        adContentView.richMediaViewCallback.onAdExpanded(adContentView);
    }
}
