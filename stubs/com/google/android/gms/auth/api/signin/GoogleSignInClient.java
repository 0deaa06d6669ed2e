// Stand-in for Google Sign-In / play-services-auth (not served here): makes the sign-in intent; its answer is read by GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    // extras of the sign-in intent (what the app asks for); EXTRA_SERVER_CLIENT_ID may be copied to the answer
    static final String EXTRA_SERVER_CLIENT_ID = "googleSignIn.serverClientId";
    static final String EXTRA_REQUEST_EMAIL = "googleSignIn.requestEmail";
    // extras of the answer the host hands back (the chosen account)
    static final String EXTRA_EMAIL = "googleSignIn.email";
    static final String EXTRA_ID = "googleSignIn.id";
    static final String EXTRA_DISPLAY_NAME = "googleSignIn.displayName";
    static final String EXTRA_PHOTO_URL = "googleSignIn.photoUrl";
    static final String EXTRA_ID_TOKEN = "googleSignIn.idToken";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        if (options.isIdTokenRequested()) {
            intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
        }
        intent.putExtra(EXTRA_REQUEST_EMAIL, options.getScopes().contains(new Scope("email")));
        return intent;
    }

    /** Nothing is cached here, so signing out always succeeds. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
