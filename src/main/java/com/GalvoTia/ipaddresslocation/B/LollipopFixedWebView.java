/*
 * A WebView that routes the context given to either constructor through fixContext before the
 * superclass constructor receives it.
 */
package com.GalvoTia.ipaddresslocation.B;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    // On API 21 and 22 the WebView gets a context with a fresh configuration
    public static Context fixContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The returned context is derived from the caller's but built from a default
            // Configuration instead of the caller's current one; other API levels get the original
            // context back.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }


}
