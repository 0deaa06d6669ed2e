package com.GalvoTia.defaults.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the entry's pages in the screen's web view and runs the entry's own scripts ("js") on
 * every loaded page, as the in-app browser does with its "jsArray".
 */
public final class WebClient extends WebViewClient {
    public final BActivity activity;

    public WebClient(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        SavedEntry entry = activity.selectedEntry;
        if (entry != null && entry.scripts != null) {
            for (String script : entry.scripts) {
                view.loadUrl("javascript:" + script);
            }
        }
    }
}
