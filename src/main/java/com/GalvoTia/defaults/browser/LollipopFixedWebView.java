/*
 * A plain WebView subclass that adds no behaviour. Its two constructors serve XML inflation (with
 * attributes) and creation in code.
 */
package com.GalvoTia.defaults.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public LollipopFixedWebView(Context context) {
        super(context);
    }

}
