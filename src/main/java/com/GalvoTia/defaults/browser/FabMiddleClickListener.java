package com.GalvoTia.defaults.browser;

import android.view.View;

/** A button of the news menu: reloads the page, then closes the menu. */
public final class FabMiddleClickListener implements View.OnClickListener {
    public final BActivity activity;

    public FabMiddleClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
        NewsFabClickListener.closeMenu(activity);
    }
}
