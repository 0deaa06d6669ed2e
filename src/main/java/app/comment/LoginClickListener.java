/*
 * Validates the email and password fields on a Support screen and, if they pass, signs in with
 * Firebase email and password auth. The success and failure callbacks set the shared
 * AppConfig.loggedIn flag, swap between the comment and login layouts and set up ads to match; on
 * success the comment list is also loaded.
 */
package app.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import es.dmoral.toasty.Toasty;

import config.AppConfig;

import java.util.Locale;

public final class LoginClickListener implements View.OnClickListener {
    public final Support support;

    public LoginClickListener(Support activity) {
        support = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: blank email after trimming, empty
        // password, then a password shorter than six characters; the duration 0 is
        // Toast.LENGTH_SHORT.
        if (TextUtils.isEmpty(support.emailField.getText().toString().trim())) {
            Toasty.error(support.activity, support.getString(R.string.fill_required_fields), 0).show();
        } else if (TextUtils.isEmpty(support.passwordField.getText().toString())) {
            Toasty.error(support.activity, support.getString(R.string.fill_required_fields), 0).show();
        } else if (support.passwordField.getText().toString().length() < 6) {
            Toast.makeText(support.activity, support.getString(R.string.password_must_be_six_char), 0).show();
        } else {
            FirebaseAuth auth = support.auth;
            // Lowercasing with Locale.ENGLISH makes the result independent of the device locale;
            // the email is then trimmed.
            String email = support.emailField.getText().toString().toLowerCase(Locale.ENGLISH).trim();
            String password = support.passwordField.getText().toString();
            // Throws NullPointerException here if auth is null.
            // Without an executor these callbacks run on the main thread, so they can change views
            // directly.
            auth.signInWithEmailAndPassword(email, password).addOnSuccessListener(new OnSuccessListener() {
                @Override
                public final void onSuccess(Object result) {
                    AuthResult authResult = (AuthResult) result;
                    //Login Success
                    Toasty.info(support.activity,
                            support.getString(R.string.login_success),
                            Toast.LENGTH_LONG, true).show();
                    AppConfig.loggedIn = true;
                    support.commentLayout.setVisibility(View.VISIBLE);
                    support.setupAds(false);
                    support.loginLayout.setVisibility(View.GONE);
                    support.loginText.setText(support.auth.getCurrentUser().getEmail());
                    // Comments load only after the layouts are switched and the user's email is
                    // shown.
                    support.commentLoader.load();
                }
            }).addOnFailureListener( new OnFailureListener() {
                //Login Failed
                @Override
                public final void onFailure(Exception e) {
                    Toasty.error(support.activity,
                            support.getString(R.string.email_or_pass_wrong),
                            Toast.LENGTH_LONG, true).show();
                    // Failure resets the flag and the layouts even if an earlier sign-in had
                    // succeeded.
                    AppConfig.loggedIn = false;
                    support.commentLayout.setVisibility(View.GONE);
                    support.setupAds(true);
                    support.loginLayout.setVisibility(View.VISIBLE);
                }
            });
        }

    }
}
