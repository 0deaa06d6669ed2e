/*
 * Click handler that copies the UID saved in the shared preferences into the given text field,
 * writing an empty string when no UID is stored.
 */
package com.GalvoTia.defaults.subscription;

import android.view.View;
import android.widget.EditText;

import config.PrefsHolder;

public final class FillUidClickListener implements View.OnClickListener {

    public final EditText uidInput;

    public FillUidClickListener(final EditText uidInput) {
        this.uidInput = uidInput;
    }

    @Override
    public final void onClick(View view) {
        String uid = PrefsHolder.prefs.getString("UID", "");
        uidInput.setText(uid);
    }
}
