// Stand-in for Google Sign-In / play-services-auth (not served here; GoogleSignInOptions and GoogleSignInAccount are the served play-services-base ones): no account picker; the host answers the sign-in intent with extras naming the account (see GoogleSignInClient).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;

public final class GoogleSignIn {
    /** Status code of a sign-in the user left (as GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /**
     * Reads the account from the result intent's extras (GoogleSignInClient.EXTRA_*): e-mail is
     * required; without it (or without an intent) the task fails with status 12501. Without an
     * id token extra, an unsigned JWT is made from the account (claims sub, email, name, picture,
     * aud = the requested server client id).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        String id = data.getStringExtra(GoogleSignInClient.EXTRA_ID);
        if (id == null) {
            id = Long.toString(email.toLowerCase(Locale.ROOT).hashCode() & 0xffffffffL);
        }
        String name = data.getStringExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME);
        String photo = data.getStringExtra(GoogleSignInClient.EXTRA_PHOTO_URL);
        String idToken = data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN);
        if (idToken == null) {
            try {
                JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("sub", id).put("email", email);
                if (name != null) claims.put("name", name);
                if (photo != null) claims.put("picture", photo);
                String aud = data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_CLIENT_ID);
                if (aud != null) claims.put("aud", aud);
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                idToken = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags)
                        + "." + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".";
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
        // the served GoogleSignInAccount (play-services-base 18.3.0) has no public constructor; zaa is
        // its factory (id, idToken, email, displayName, givenName, familyName, photoUrl,
        // expirationTimeSecs, obfuscatedIdentifier, grantedScopes)
        long expirySecs = System.currentTimeMillis() / 1000 + 3600;
        return Tasks.forResult(GoogleSignInAccount.zaa(id, idToken, email, name, null, null,
                photo == null ? null : Uri.parse(photo), expirySecs, id, new HashSet<Scope>()));
    }
}
