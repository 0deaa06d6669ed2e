package com.GalvoTia.defaults.browser;

import android.view.View;

import androidx.core.view.GravityCompat;

/** A button of the news menu: opens the drawer with the lists, then closes the menu. */
public final class FabBottomClickListener implements View.OnClickListener {
    public final BActivity activity;

    public FabBottomClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
        NewsFabClickListener.closeMenu(activity);
    }
}
