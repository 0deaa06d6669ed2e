/*
 * Negative action of the single-comment delete dialog; it only closes the dialog, so nothing is
 * queued or sent.
 */
package app.comment;

import android.app.Dialog;

import dialog.RateDialog;

public final class RateDismissListener implements RateDialog.DismissListener {
    @Override
    public final void onDismiss(Dialog rateDialog) {
        rateDialog.dismiss();
    }
}
