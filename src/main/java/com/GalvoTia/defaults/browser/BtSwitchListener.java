package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class BtSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public BtSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "bt", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("bt", isChecked);
        BActivity.applyCoinFilter(activity, "bt", isChecked);
    }
}
