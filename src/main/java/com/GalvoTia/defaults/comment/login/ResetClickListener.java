/*
 * Checks the entered e-mail and asks Firebase Auth to send a password reset mail;
 * ResetCompleteListener reports the outcome.
 */
package com.GalvoTia.defaults.comment.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

public final class ResetClickListener implements View.OnClickListener {
    public final NewPassActivity activity;

    public ResetClickListener(NewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String enteredEmail = this.activity.emailEditText.getText().toString();
        // An empty field stops here with a toast and sends no request.
        if (TextUtils.isEmpty(enteredEmail)) {
            Toast.makeText(this.activity.getApplicationContext(), R.string.please_fill_email_address, Toast.LENGTH_SHORT).show();
            return;
        }
        // Lower-cased with the English locale, so "ABC" becomes "abc" and a locale rule such as
        // the Turkish dotless ı never appears.
        String email = enteredEmail.toLowerCase(Locale.ENGLISH);
        // Sends the password reset mail for the given address
        this.activity.auth.sendPasswordResetEmail(email).addOnCompleteListener(new ResetCompleteListener(this));
    }
}
