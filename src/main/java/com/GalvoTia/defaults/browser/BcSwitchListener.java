/*
 * Saves the switch state under the preference key "bc", then asks the activity to re-filter its
 * list for that same key and state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class BcSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public BcSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("bc", isChecked);
        BActivity.applyCoinFilter(activity, "bc", isChecked);
    }
}
