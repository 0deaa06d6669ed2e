/*
 * Fills the IP input with the history entry the user tapped, moves the cursor to its end and
 * triggers the query button.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.DialogInterface;

public final class HistoryItemClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] items;

    public HistoryItemClickListener(MainActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        MainActivity activity = this.activity;
        // index is the tapped row, and it lines up with items because the same array was given to
        // the dialog.
        String selectedItem = this.items[index];
        activity.ipAddressInput.setText(selectedItem);
        activity.ipAddressInput.setSelection(selectedItem.length());
        activity.queryButton.performClick();
    }
}
