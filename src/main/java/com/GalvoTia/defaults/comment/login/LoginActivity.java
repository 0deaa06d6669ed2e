package com.GalvoTia.defaults.comment.login;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import config.AppConfig;

import signin.SignInCompleteListener;

/**
 * Standalone Google sign-in screen. It builds its own auto-managed API client and exchanges the
 * returned id token for a Firebase credential.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    public SignInButton googleSignInButton;
    public Button closeButton;
    public FirebaseAuth auth;
    public GoogleApiClient googleApiClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);
        EditText emailInput = findViewById(R.id.girisEmail);
        EditText passwordInput = findViewById(R.id.girisParola);
        Button loginButton = findViewById(R.id.girisButton);
        Button registerButton = findViewById(R.id.uyeOlButton);
        this.googleSignInButton = findViewById(R.id.sign_in_button);
        Button newPasswordButton = findViewById(R.id.yeniSifreButton);
        this.closeButton = findViewById(R.id.closebutton);

        this.auth = FirebaseAuth.getInstance();

        // Sign-in options based on the default ones, requesting an id token for the web client id
        String webClientId = getString(R.string.default_web_client_id);
        // Fails when the default options already carry a server client id different from
        // default_web_client_id.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();

        // API client for the sign-in API, auto-managed by this activity under client id 0
        // Builds one client per API. At most one of them may provide sign-in, and a second one
        // throws IllegalStateException.
        // An existing helper fragment is reused, so a recreated activity attaches to the same
        // helper instead of adding a second one.
        // Only one client may be managed under id 0 per helper, which is why this client is
        // registered exactly once per onCreate.
        GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
        this.googleApiClient = apiClient;
        this.googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The result comes back in onActivityResult with request code 9001.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 9001);
            }
        });
        // This only ever sets loggedIn to true; nothing in this class resets it.
        if (this.auth.getCurrentUser() != null) {
            AppConfig.loggedIn = true;
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only 9001 is handled. A failed sign-in result is ignored without any message.
        if (requestCode == 9001) {

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String idToken = result.getSignInAccount().getIdToken();
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                this.auth.signInWithCredential(credential).addOnCompleteListener(new SignInCompleteListener(this));
            }

        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // no implementation needed
    }
}
