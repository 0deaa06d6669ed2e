/*
 * Dialog button handler that only dismisses the dialog; which button was pressed is ignored.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() { }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
