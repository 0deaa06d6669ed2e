/*
 * Persists the switch state under the preference key "tr", then re-applies the activity's list
 * filter for "tr" with the same state.
 */
package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class TrSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public TrSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("tr", isChecked);
        BActivity.applyCoinFilter(activity, "tr", isChecked);
    }
}
