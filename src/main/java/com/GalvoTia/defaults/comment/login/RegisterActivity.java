/*
 * Shows the sign-up screen and hands the outcome back to the calling activity. The sign-up button
 * goes through SignUpClickListener, which checks the fields and asks FirebaseAuth to create the
 * account. SignUpCompleteListener then finishes this activity with result 9002. The login button
 * finishes at once with result 9004. Both paths attach the data Uri "loginok", and
 * AppConfig.loggedIn is the shared flag these classes set.
 */
package com.GalvoTia.defaults.comment.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.auth.FirebaseAuth;

import base.BaseActivity;

import config.AppConfig;

public class RegisterActivity extends BaseActivity {
    /**
     * Public because SignUpClickListener reads both input fields and auth straight from this
     * activity.
     */
    public EditText emailField;
    public EditText passwordField;
    public Button signUpButton;
    public Button loginButton;
    public FirebaseAuth auth;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        //***************************** Bind Views *********************
        emailField = this.findViewById(R.id.uyeEmail);
        passwordField = this.findViewById(R.id.uyeParola);
        signUpButton = this.findViewById(R.id.yeniUyeButton);
        loginButton = this.findViewById(R.id.uyeGirisButton);

        // *********************** FireBase Start ***********************
        auth = FirebaseAuth.getInstance();

        // ********************** Create User ***************************
        signUpButton.setOnClickListener(new SignUpClickListener(RegisterActivity.this));

        // Returns to the caller without calling auth, so no account is created on this path.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setData(Uri.parse("loginok"));
                setResult(9004,i);
                finish();
            }
        });

        // The logged-in flag is set when there is a current user at creation. Nothing in this method
        // sets it back to false.
        if(auth.getCurrentUser() != null){
            AppConfig.loggedIn = true;
        }

    }

}
