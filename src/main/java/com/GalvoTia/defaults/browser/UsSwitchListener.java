package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class UsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public UsSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "us", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("us", isChecked);
        BActivity.applyCoinFilter(activity, "us", isChecked);
    }
}
