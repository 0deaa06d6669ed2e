package com.GalvoTia.defaults.browser;

import android.view.View;

/** A button of the news menu: opens the chosen entry's own link again, then closes the menu. */
public final class FabRightClickListener implements View.OnClickListener {
    public final BActivity activity;

    public FabRightClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedEntry != null) {
            activity.webView.loadUrl(activity.selectedEntry.link);
        }
        NewsFabClickListener.closeMenu(activity);
    }
}
