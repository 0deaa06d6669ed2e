/*
 * Applies the outcome of a Firebase sign-in task to the comment screen, switching it between the
 * logged-in and logged-out states. On success it sets the shared logged-in flag, swaps the login
 * layout for the comment layout, shows the user's email and then starts loading comments.
 */
package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import config.AppConfig;
import es.dmoral.toasty.Toasty;

public final class AuthCompleteListener implements OnCompleteListener<AuthResult> {
    public final Support support;

    public AuthCompleteListener(Support support) {
        this.support = support;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            AppConfig.loggedIn = true;
            this.support.loginLayout.setVisibility(View.GONE);
            this.support.commentLayout.setVisibility(View.VISIBLE);
            this.support.setupAds(false);
            // Only read on the success path, once the task has reported success.
            this.support.loginText.setText(this.support.auth.getCurrentUser().getEmail());
            this.support.commentLoader.load();
            return;
        }
        // On failure, the logged-out state is restored and the error toast is shown with duration
        // 0, Toasty's short length.
        AppConfig.loggedIn = false;
        this.support.loginLayout.setVisibility(View.VISIBLE);
        this.support.commentLayout.setVisibility(View.GONE);
        this.support.setupAds(true);
        Toasty.error(this.support.activity, this.support.getString(R.string.auth_error), 0).show();
    }
}
