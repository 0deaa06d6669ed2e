/*
 * Keeps the given button enabled only while the activity's name, link and type fields all hold
 * text, and rechecks after each edit.
 */
package com.GalvoTia.defaults.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class SubmitButtonWatcher implements TextWatcher {
    public final BActivity activity;
    public final Button button;

    public SubmitButtonWatcher(BActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every field is checked on each change, so emptying any one of them disables the button,
        // whichever field fired the event.
        if (activity.nameEdit.length() > 0 && activity.linkEdit.length() > 0 && activity.typeEdit.length() > 0)
            button.setEnabled(true);
        else
            button.setEnabled(false);
    }
}
