/*
 * Writes the web-links checkbox state to the SHOWWEBLINKS preference on every change, storing true
 * when checked and false when unchecked.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.widget.CompoundButton;

import config.PrefsHolder;

public final class WebLinksCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PrefsHolder.putBoolean("SHOWWEBLINKS", true);
        } else {
            PrefsHolder.putBoolean("SHOWWEBLINKS", false);
        }
    }
}
