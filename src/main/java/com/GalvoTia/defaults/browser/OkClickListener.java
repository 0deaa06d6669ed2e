/*
 * Does nothing on click; the AlertDialog button still dismisses its dialog by itself.
 */
package com.GalvoTia.defaults.browser;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
