package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A two-button dialog (icon, title, message, positive and negative button), filled in through the
 * Builder's fields. Each button's listener gets the dialog, so it can dismiss it.
 */
public final class RateDialog {

    public interface ActionListener {
        void onAction(Dialog dialog);
    }

    public interface DismissListener {
        void onDismiss(Dialog dialog);
    }

    public static final class Builder {
        public final Context context;
        public int icon;
        public String title;
        public String message;
        public boolean cancelable = true;
        public String positiveText;
        public ActionListener positiveListener;
        public String negativeText;
        public DismissListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the fields and shows it. */
        public Dialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable);
            if (icon != 0) {
                builder.setIcon(icon);
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, which) -> {
                    if (positiveListener != null) {
                        positiveListener.onAction((Dialog) d);
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onDismiss((Dialog) d);
                    }
                });
            }
            return builder.show();
        }
    }
}
