/*
 * Consumer holding two untyped captured values whose meaning depends on the kind. Kind 0 applies
 * resize parameters to a content view's web view, kind 1 applies orientation properties, and any
 * other kind reports an HTTP error.
 */
package com.smaato.sdk.richmedia.widget;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;

public final class p_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;
    public final Object b;
    public final Object c;

    public p_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                // Combines the captured content view and web view with the ResizeParams that
                // arrive as the argument.
                RichMediaAdContentView.b((RichMediaAdContentView) this.b, (RichMediaWebView) this.c, (ResizeParams) obj);
                return;
            case 1: {
                MraidPresenterImpl$a callback = (MraidPresenterImpl$a) this.b;
                MraidOrientationProperties properties = (MraidOrientationProperties) this.c;
                // Reads the orientation manager from the presenter enclosing the captured callback
                // and applies the captured properties using the context of the view passed in.
                callback.this$0.orientationManager.applyOrientationProperties(((RichMediaAdContentView) obj).getContext(), properties);
                return;
            }
            default:
                ((BrowserModel.Callback) obj).onHttpError((WebResourceRequest) this.b, (WebResourceResponse) this.c);
                return;
        }
    }
}
