/*
 * Enables the query button and hides the error view only while the trimmed input matches Android's
 * IP address pattern. An empty or non-matching value disables the button and shows the error view.
 */
package com.GalvoTia.ipaddresslocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;

// Toggles the query button's enabled state as the user types a valid IP.
public final class IpValidationWatcher implements TextWatcher {
    public final MainActivity activity;

    public IpValidationWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        MainActivity activity = this.activity;
        // Reads and trims the field itself rather than the text argument, so surrounding spaces do
        // not affect the check.
        String currentIp = activity.ipAddressInput.getText().toString().trim();
        if (currentIp.length() == 0) {
            activity.queryButton.setEnabled(false);
            activity.ipErrorView.setVisibility(View.VISIBLE);
        } else if (Patterns.IP_ADDRESS.matcher(currentIp).matches()) {
            activity.queryButton.setEnabled(true);
            activity.ipErrorView.setVisibility(View.GONE);
        } else {
            activity.queryButton.setEnabled(false);
            activity.ipErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
