/*
 * Persists the switch state under the preference key "li", then re-applies the activity's list
 * filter for "li" with the new state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class LiSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public LiSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("li", isChecked);
        BActivity.applyCoinFilter(activity, "li", isChecked);
    }
}
