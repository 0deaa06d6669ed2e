/*
 * A WebView subclass that adds no behaviour of its own; its one constructor passes the context and
 * XML attributes straight to WebView.
 */
package com.GalvoTia.defaults.designelements;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
