package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class EtSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public EtSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "et", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("et", isChecked);
        BActivity.applyCoinFilter(activity, "et", isChecked);
    }
}
