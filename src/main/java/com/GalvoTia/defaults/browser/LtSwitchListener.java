package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class LtSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public LtSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "lt", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("lt", isChecked);
        BActivity.applyCoinFilter(activity, "lt", isChecked);
    }
}
