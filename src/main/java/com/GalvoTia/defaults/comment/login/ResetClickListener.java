package com.GalvoTia.defaults.comment.login;

import aa.a_2;
import aa.q0_2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

public final class ResetClickListener implements View.OnClickListener {
    public final NewPassActivity activity;

    public ResetClickListener(NewPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String enteredEmail = this.activity.emailEditText.getText().toString();
        // Only an empty field is rejected. Whitespace-only input passes on to the reset request.
        if (TextUtils.isEmpty(enteredEmail)) {
            Toast.makeText(this.activity.getApplicationContext(), (int) R.string.please_fill_email_address, Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseAuth auth = this.activity.auth;
        // Locale.ENGLISH keeps lowercasing independent of the device locale; for example, a
        // Turkish locale would map "I" to a dotless "ı".
        String email = enteredEmail.toLowerCase(Locale.ENGLISH);
        auth.getClass();
        Preconditions.e(email);
        Preconditions.e(email);
        // Sends the password reset mail for the given address
        a_2 resetSettings = new a_2(new a_2.a_3());
        resetSettings.i = 1;
        new q0_2(auth, email, resetSettings).a(auth, auth.i, auth.k).addOnCompleteListener(new ResetCompleteListener(this));
    }
}
