package com.GalvoTia.defaults.browser;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The news button opens the menu of five small buttons, or closes it when it is open. Opening
 * moves each button out by the same amounts by which BActivity.hideFabs moves it back.
 */
public final class NewsFabClickListener implements View.OnClickListener {
    public final BActivity activity;

    public NewsFabClickListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fabMenuOpen) {
            closeMenu(activity);
        } else {
            showFabs(activity);
            activity.fabMenuOpen = true;
        }
    }

    /** Closes the menu if it is open; the five menu buttons call it after their action. */
    public static void closeMenu(BActivity a) {
        if (a.fabMenuOpen) {
            BActivity.hideFabs(a);
            a.fabMenuOpen = false;
        }
    }

    public static void showFabs(BActivity a) {
        showFab(a.fabTop, a, 1.2, 0.0);
        showFab(a.fabBottom, a, 0.0, 1.2);
        showFab(a.fabMiddle, a, 0.0, 2.5);
        showFab(a.fabLeft, a, 1.2, 1.2);
        showFab(a.fabRight, a, 1.2, 2.5);
        a.fabTop.startAnimation(a.showFabTopAnim);
        a.fabBottom.startAnimation(a.showFabBottomAnim);
        a.fabMiddle.startAnimation(a.showFabMiddleAnim);
        a.fabLeft.startAnimation(a.showFabLeftAnim);
        a.fabRight.startAnimation(a.showFabRightAnim);
    }

    private static void showFab(FloatingActionButton fab, BActivity a, double right, double bottom) {
        FrameLayout.LayoutParams fvl = (FrameLayout.LayoutParams) fab.getLayoutParams();
        fvl.rightMargin += (int) (fab.getWidth() * right);
        fvl.bottomMargin += (int) (fab.getHeight() * bottom);
        fab.setLayoutParams(fvl);
        fab.setVisibility(View.VISIBLE);
        fab.setClickable(true);
        fab.setEnabled(true);
    }
}
