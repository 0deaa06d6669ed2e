package signin;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.GalvoTia.defaults.comment.login.LoginActivity;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import config.AppConfig;

/**
 * Result of LoginActivity's Google sign-in with Firebase. On success it sets the logged-in flag and
 * closes the screen with code 9002 and "loginok", as a sign-up does; on failure the screen stays
 * open with an auth error.
 */
public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;

    public SignInCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            AppConfig.loggedIn = true;
            Intent i = new Intent();
            i.setData(Uri.parse("loginok"));
            activity.setResult(9002, i);
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.auth_error, Toast.LENGTH_SHORT).show();
            AppConfig.loggedIn = false;
        }
    }
}
