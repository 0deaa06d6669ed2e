/*
 * Dialog key listener that runs the e_2.a close sequence when the back key is released.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class d_2 implements DialogInterface.OnKeyListener {
    public final RichMediaAdContentView$b a;
    public final ClosableView b;

    public d_2(e_2 dialogHolder, RichMediaAdContentView$b callback, ClosableView closableView) {
        this.a = callback;
        this.b = closableView;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key released
        if (i == 4 && keyEvent.getAction() == 1) {
            e_2.a(a, b);
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
