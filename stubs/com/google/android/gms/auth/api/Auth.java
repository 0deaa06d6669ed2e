// Stand-in for Google Sign-In / play-services-auth (not served here): GOOGLE_SIGN_IN_API for GoogleApiClient (its client connects at once and only keeps the options) and GoogleSignInApi.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tasks.Task;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Auth {
    private static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<SignInClient, GoogleSignInOptions>() {
                @Override
                public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, GoogleSignInOptions options,
                                                ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
                    return new SignInClient(context, looper, options == null ? GoogleSignInOptions.DEFAULT_SIGN_IN : options);
                }
            }, CLIENT_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            SignInClient signIn = client.getClient(CLIENT_KEY);
            return GoogleSignIn.getClient(signIn.context, signIn.options).getSignInIntent();
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                return new GoogleSignInResult(task.getResult(), Status.RESULT_SUCCESS);
            }
            Exception e = task.getException();
            return new GoogleSignInResult(null, e instanceof ApiException ? ((ApiException) e).getStatus() : Status.RESULT_INTERNAL_ERROR);
        }
    };

    private Auth() {
    }

    /** The GoogleApiClient side: nothing to bind, so it reports success as soon as it connects. */
    static final class SignInClient implements Api.Client {
        final Context context;
        final GoogleSignInOptions options;
        private final Handler handler;
        private boolean connected;

        SignInClient(Context context, Looper looper, GoogleSignInOptions options) {
            this.context = context;
            this.handler = new Handler(looper);
            this.options = options;
        }

        /** Reports success on the client's looper, as GoogleApiClient requires. */
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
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
