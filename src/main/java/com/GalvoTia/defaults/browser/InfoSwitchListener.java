package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class InfoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public InfoSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "in", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("in", isChecked);
        BActivity.applyCoinFilter(activity, "in", isChecked);
    }
}
