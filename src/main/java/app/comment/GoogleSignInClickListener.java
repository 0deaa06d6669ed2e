package app.comment;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Builds sign-in options for the web client id, then launches the matching Google sign-in screen
 * and waits for its result.
 */
public final class GoogleSignInClickListener implements View.OnClickListener {
    public final Support support;

    public GoogleSignInClickListener(Support activity) {
        support = activity;
    }

    @Override
    public void onClick(View v) {
        // Copy the default sign-in options and request an ID token for the web client id
        String serverClientId = support.getString(R.string.default_web_client_id);
        // Every field except an id token request and the email scope is carried over unchanged from
        // the defaults.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();


        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(support.activity, gso);
        Intent signInIntent;
        signInIntent = googleSignInClient.getSignInIntent();
        //Starting intent for result
        support.startActivityForResult(signInIntent, 9001);

    }
}
