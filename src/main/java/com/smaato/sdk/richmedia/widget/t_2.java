/*
 * Consumer holding two captured values whose types depend on the kind. Kind 0 forwards an MRAID
 * URL with the clicked state, kind 1 builds resize parameters from two rectangles, and any other
 * kind reports a parse failure through RegistryXmlParser.
 */
package com.smaato.sdk.richmedia.widget;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class t_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;
    public final Object b;
    public final Object c;

    public t_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    /**
     * Shortcut for kind 2 that stores the text in c and the exception in b, reversing the argument
     * order; the default branch reads them back with the matching casts.
     */
    public t_2(String text, Exception exception) {
        a = 2;
        this.c = text;
        b = exception;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0: {
                RichMediaWebView$b webViewCallback = (RichMediaWebView$b) this.b;
                String url = (String) this.c;
                ((RichMediaWebView.Callback) obj).handleMraidUrl(url, webViewCallback.this$0.clicked);
                return;
            }
            case 1: {
                Rect rect = (Rect) this.b;
                Rect rect2 = (Rect) this.c;
                ((Consumer) obj).accept(new ResizeParams(rect, rect2));
                return;
            }
            default:
                RegistryXmlParser.d((String) this.c, (Exception) this.b, (Consumer) obj);
                return;
        }
    }
}
