package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class AdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public AdSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "ad", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("ad", isChecked);
        BActivity.applyCoinFilter(activity, "ad", isChecked);
    }
}
