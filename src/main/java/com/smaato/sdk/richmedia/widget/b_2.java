/*
 * Close-click listener that runs the shared close sequence in e_2.a with the callback and closable
 * view captured at construction.
 */
package com.smaato.sdk.richmedia.widget;

public final class b_2 implements ClosableView.OnCloseClickListener {
    public final RichMediaAdContentView$b a;
    public final ClosableView b;

    public b_2(e_2 dialogHolder, RichMediaAdContentView$b callback, ClosableView closableView) {
        this.a = callback;
        this.b = closableView;
    }

    @Override
    public final void onCloseClick() {
        e_2.a(a, b);
    }
}
