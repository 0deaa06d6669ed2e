package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class XrSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public XrSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "xr", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("xr", isChecked);
        BActivity.applyCoinFilter(activity, "xr", isChecked);
    }
}
