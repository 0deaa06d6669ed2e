/*
 * Persists the switch state under the preference key "bn", then re-applies the activity's list
 * filter for "bn" with the new state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class BnSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public BnSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("bn", isChecked);
        BActivity.applyCoinFilter(activity, "bn", isChecked);
    }
}
