package com.GalvoTia.defaults.browser;

import android.widget.CompoundButton;

import config.PrefsHolder;

/** A filter switch of the browser screen: saves its state under its key, then applies the filter. */
public class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BActivity activity;
    public final String key;

    public FilterSwitchListener(BActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean(key, isChecked);
        BActivity.applyCoinFilter(activity, key, isChecked);
    }
}
