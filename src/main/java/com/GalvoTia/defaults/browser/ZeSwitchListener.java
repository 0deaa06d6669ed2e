/*
 * Stores the switch state under the preference key "ze", then re-applies the activity's list
 * filter for "ze" with that state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class ZeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public ZeSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("ze", isChecked);
        BActivity.applyCoinFilter(activity, "ze", isChecked);
    }
}
