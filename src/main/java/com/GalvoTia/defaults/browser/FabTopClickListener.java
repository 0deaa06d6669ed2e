package com.GalvoTia.defaults.browser;

import android.view.View;

/** A button of the news menu: goes back one page in the web view, then closes the menu. */
public final class FabTopClickListener implements View.OnClickListener {
    public final BActivity activity;

    public FabTopClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
        NewsFabClickListener.closeMenu(activity);
    }
}
