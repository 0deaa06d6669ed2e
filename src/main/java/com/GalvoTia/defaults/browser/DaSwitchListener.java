package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class DaSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;

    public DaSwitchListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saves the state under "da", then passes the same key and state to applyCoinFilter.
        PrefsHolder.putBoolean("da", isChecked);
        BActivity.applyCoinFilter(activity, "da", isChecked);
    }
}
