package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class DgSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public DgSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "dg", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("dg", isChecked);
        BActivity.applyCoinFilter(activity, "dg", isChecked);
    }
}
