package com.GalvoTia.defaults.browser;

import android.view.View;

/** A button of the news menu: goes forward one page in the web view, then closes the menu. */
public final class FabLeftClickListener implements View.OnClickListener {
    public final BActivity activity;

    public FabLeftClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
        NewsFabClickListener.closeMenu(activity);
    }
}
