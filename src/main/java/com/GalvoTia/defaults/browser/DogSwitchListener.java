package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class DogSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public DogSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "do", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("do", isChecked);
        BActivity.applyCoinFilter(activity, "do", isChecked);
    }
}
