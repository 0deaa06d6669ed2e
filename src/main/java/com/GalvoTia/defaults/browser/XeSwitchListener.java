package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class XeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public XeSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "xe", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("xe", isChecked);
        BActivity.applyCoinFilter(activity, "xe", isChecked);
    }
}
