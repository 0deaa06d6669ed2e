/*
 * Holds the dialog given at construction and dismisses it on any click of the view it listens to.
 */
package supportmail;

import android.app.Dialog;
import android.view.View;

/** Close button of the support-mail dialog. */
public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
