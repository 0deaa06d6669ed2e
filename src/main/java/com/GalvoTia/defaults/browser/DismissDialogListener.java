/*
 * Closes the activity's inputDialog on any click, whichever view was clicked.
 */
package com.GalvoTia.defaults.browser;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final BActivity activity;

    public DismissDialogListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The field is read at click time, so this closes whatever dialog it holds then.
        activity.inputDialog.dismiss();
    }
}
