/*
 * Registers and removes JavaScript message listeners on a WebView. Adding hands every argument
 * straight to WebMessaging. Removal first checks that the feature is supported and then goes
 * through the provider bound to that WebView.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import webfeature.WebFeature;
import webmessaging.WebMessaging;

import java.util.Set;

public class WebViewMessageListeners {
    public void addWebMessageListener(
            WebView webView, String jsObjectName,
            Set<String> allowedOriginRules, WebMessaging.Listener listener) {
        WebMessaging.addListener(webView, jsObjectName, allowedOriginRules, listener);
    }

    public void removeWebMessageListener(WebView webView, String jsObjectName) {
        int state = WebMessaging.STATE;
        // Refuse when the installed WebView does not support message listeners.
        if (!WebFeature.MESSAGE_LISTENER.isSupported()) {
            throw WebFeature.unsupportedOperation();
        }
        // Only the object name is passed, so the listener is identified by the jsObjectName it was
        // added under.
        WebMessaging.getProvider(webView).delegate.removeWebMessageListener(jsObjectName);
    }
}
