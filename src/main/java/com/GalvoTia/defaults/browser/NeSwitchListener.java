/*
 * Stores the switch state under the preference key "ne", then re-applies the activity's list
 * filter for "ne" with that state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class NeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public NeSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("ne", isChecked);
        BActivity.applyCoinFilter(activity, "ne", isChecked);
    }
}
