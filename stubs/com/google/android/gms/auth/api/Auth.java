// Stand-in for Google Sign-In / play-services-auth (not served here): GOOGLE_SIGN_IN_API for GoogleApiClient (its client connects at once) and GoogleSignInApi, which reads the account the host hands back.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import org.json.JSONObject;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class Auth {
    /** Status code of a sign-in the user left (as GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    private static final int SIGN_IN_CANCELLED = 12501;
    /** The extra of the answer that names the chosen account. */
    private static final String EXTRA_EMAIL = "googleSignIn.email";

    private static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options,
                                                ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
                    // The settings, options and both listeners are ignored, and connecting never
                    // fails; the library client is shaped by the GoogleSignInOptions and reports
                    // failures through the listeners.
                    return new SignInClient(context, looper);
                }
            }, CLIENT_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        /** The same request as GoogleSignInClient.getSignInIntent makes. */
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            String packageName = client.getClient(CLIENT_KEY).context.getPackageName();
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(packageName);
        }

        /**
         * Reads the account from the answer's extra googleSignIn.email; without it (or without an
         * answer) the sign-in was cancelled (status 12501). The id token is an unsigned JWT whose
         * payload carries the e-mail.
         */
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
            if (email == null || email.isEmpty()) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "Sign-in cancelled"));
            }
            // The id is the lower-cased e-mail's hashCode read as an unsigned 32-bit number, so a
            // hash of -1 gives 4294967295; the library's id is the Google account's own
            // identifier.
            String id = Long.toString(email.toLowerCase(Locale.ROOT).hashCode() & 0xffffffffL);
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            String idToken = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags)
                    + "." + Base64.encodeToString(("{\"email\":" + JSONObject.quote(email) + "}").getBytes(StandardCharsets.UTF_8), flags) + ".";
            // the served GoogleSignInAccount (play-services-base 18.3.0) has no public constructor; zaa is
            // its factory (id, idToken, email, displayName, givenName, familyName, photoUrl,
            // expirationTimeSecs, obfuscatedIdentifier, grantedScopes)
            long expirySecs = System.currentTimeMillis() / 1000 + 3600;
            // Names and photo stay null and no scopes are granted, whatever the options asked for;
            // the library fills these from the account and the requested scopes.
            GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, email, null, null, null, null,
                    expirySecs, id, new HashSet<Scope>());
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }

    /** The GoogleApiClient side: nothing to bind, so it reports success as soon as it connects. */
    static final class SignInClient implements Api.Client {
        final Context context;
        private final Handler handler;
        private boolean connected;

        SignInClient(Context context, Looper looper) {
            this.context = context;
            this.handler = new Handler(looper);
        }

        /** Reports success on the client's looper, as GoogleApiClient requires. */
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // isConnected turns true at once and isConnecting is never true, unlike the library
            // client, which stays connecting until its service binds.
            connected = true;
            handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return context.getPackageName();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // The library client needs Google Play services, and its getMinApkVersion is a Play
            // services version, not 0.
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
