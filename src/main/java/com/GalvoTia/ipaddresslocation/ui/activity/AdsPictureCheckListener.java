/*
 * Stores the ads-picture checkbox state under the SHOWADSPICTURE preference on every toggle,
 * checked giving true and unchecked false.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class AdsPictureCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsHolder.putBoolean("SHOWADSPICTURE", isChecked);
    }
}
