/*
 * Sets the activity's news button to 40% opacity when an animation ends. Start and repeat events
 * are ignored.
 */
package com.GalvoTia.defaults.browser;

import android.view.animation.Animation;

public final class DimAfterAnimationListener implements Animation.AnimationListener {
    public final BActivity activity;

    public DimAfterAnimationListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is the same resting alpha that NewsMovableFloatingActionButton restores when a
        // touch is released.
        activity.newsFab.setAlpha(0.4f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
