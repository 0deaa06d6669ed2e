/*
 * Stores the switch state under the preference key "dc", then re-applies the activity's list
 * filter for "dc" with that same state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class DcSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public DcSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("dc", isChecked);
        BActivity.applyCoinFilter(activity, "dc", isChecked);
    }
}
