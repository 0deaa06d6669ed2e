package com.GalvoTia.defaults.comment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

/**
 * Validates the form and starts account creation. SignUpCompleteListener handles the result.
 */
public final class SignUpClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public SignUpClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String email = activity.emailField.getText().toString();
        String password = activity.passwordField.getText().toString();

        // Each failed check shows a toast and returns before any network call. An empty email and
        // an empty password share one message.
        if (TextUtils.isEmpty(email.trim())) {
            Toasty.error(activity.getApplicationContext(), activity.getString(R.string.fill_required_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toasty.error(activity.getApplicationContext(), activity.getString(R.string.fill_required_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is checked on the raw text, so spaces count toward the six characters.
        if (password.length() < 6) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.password_must_be_six_char),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The English locale keeps lowercasing independent of the device locale, such as Turkish
        // dotless i. An all-space email was refused as empty above.
        // The password is sent untrimmed.
        String emailStr = email.toLowerCase(Locale.ENGLISH).trim();
        // create the account with the normalized e-mail and the password
        activity.auth.createUserWithEmailAndPassword(emailStr, password)
                .addOnCompleteListener(new SignUpCompleteListener(this));
    }
}
