/*
 * Receives the outcome of the FirebaseAuth account creation that SignUpClickListener starts, and
 * reports it through the owning RegisterActivity and AppConfig.loggedIn.
 */
package com.GalvoTia.defaults.comment.login;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.AuthResult;

import config.AppConfig;

public final class SignUpCompleteListener implements OnCompleteListener<AuthResult> {
    public final SignUpClickListener clickListener;

    public SignUpCompleteListener(SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // On success the activity closes with result 9002 and data "loginok". Any failure,
        // whatever its cause, shows the same toast, clears the flag and leaves the screen open for
        // another try.
        if (task.isSuccessful()) {
            AppConfig.loggedIn = true;
            Intent i = new Intent();
            i.setData(Uri.parse("loginok"));
            clickListener.activity.setResult(9002, i);
            clickListener.activity.finish();
        } else {
            Toast.makeText(clickListener.activity.getApplicationContext(), R.string.email_password_wrong, Toast.LENGTH_SHORT).show();
            AppConfig.loggedIn = false;
        }
    }
}
