/*
 * Reports the reset request's result. On success a toast says the link was sent and the form
 * activity finishes; on failure an error toast leaves the form open for another try.
 */
package com.GalvoTia.defaults.comment.login;

import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ResetCompleteListener implements OnCompleteListener<Void> {
    public final ResetClickListener clickListener;

    public ResetCompleteListener(ResetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onComplete(Task<Void> task) {

        // The toasts use the application context, so they stay on screen after the activity
        // finishes.
        if (task.isSuccessful()) {
            Toast.makeText(this.clickListener.activity.getApplicationContext(), R.string.link_sent_to_you, Toast.LENGTH_LONG).show();
            this.clickListener.activity.finish();
        } else {
            Toast.makeText(this.clickListener.activity.getApplicationContext(), R.string.password_mail_send_error, Toast.LENGTH_SHORT).show();
        }
    }
}
