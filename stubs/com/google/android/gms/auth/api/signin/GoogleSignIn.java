// Stand-in for Google Sign-In / play-services-auth (not served here; GoogleSignInOptions and GoogleSignInAccount are the served play-services-base ones): no account picker; the host answers the sign-in intent with the account's e-mail (see Auth.GoogleSignInApi).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }
}
