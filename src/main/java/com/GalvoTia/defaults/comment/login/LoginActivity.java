package com.GalvoTia.defaults.comment.login;

import aa.j_2;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.datastore.preferences.protobuf.k_2;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.m2_2;
import com.google.android.gms.common.api.internal.n2_2;
import com.google.android.gms.common.api.internal.p2_2;
import com.google.android.gms.common.api.internal.v0_2;
import com.google.android.gms.common.api.internal.v2_2;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;

import h.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import t6.n_2;

import config.AppConfig;

import signin.SignInCompleteListener;

/**
 * Standalone Google sign-in screen. It builds its own auto-managed API client and exchanges the
 * returned id token for a Firebase credential.
 */
public class LoginActivity extends e_2 implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Same value as the literal client id 0 used with the auto-manage helper below.
     */
    public static final int CLIENT_ID;
    public SignInButton googleSignInButton;
    public Button closeButton;
    public FirebaseAuth auth;
    public v0_2 googleApiClient;

    static {
        CLIENT_ID = 0;
    }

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
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.k;
        new HashSet<>();
        new HashMap<>();
        Preconditions.h(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.b);
        boolean copiedFlag = defaultOptions.e;
        boolean copiedSecondFlag = defaultOptions.f;
        String serverClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String copiedName = defaultOptions.h;
        HashMap copiedMap = GoogleSignInOptions.x(defaultOptions.i);
        String copiedString = defaultOptions.j;
        String webClientId = getString(R.string.default_web_client_id);
        Preconditions.e(webClientId);
        // Fails when the default options already carry a server client id different from
        // default_web_client_id.
        Preconditions.a("two different server client ids provided", serverClientId == null || serverClientId.equals(webClientId));
        scopes.add(GoogleSignInOptions.l);
        if (scopes.contains(GoogleSignInOptions.o)) {
            Scope replacedScope = GoogleSignInOptions.n;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.m);
        }
        // The scope set is copied into a list, and HashSet order gives that list no defined order.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, copiedFlag,
                copiedSecondFlag, webClientId, copiedName, copiedMap, copiedString);

        // API client for the sign-in API, auto-managed by this activity under client id 0
        Set requiredScopes = new HashSet<>();
        Set requestedScopes = new HashSet<>();
        v.a_2 settingsMap = new v.a_2<>();
        v.a_2 apiOptions = new v.a_2<>();
        w6.e_2 availability = w6.e_2.d;
        r7.b_2 signInBuilder = r7.e_2.a;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        Looper mainLooper = getMainLooper();
        String packageName = getPackageName();
        String name = getClass().getName();
        LifecycleActivity lifecycleActivity = new LifecycleActivity(this);
        Api signInApi = n6.a_2.a;
        Preconditions.i(signInApi, "Api must not be null");
        apiOptions.put(signInApi, options);
        Api.BaseClientBuilder baseBuilder = signInApi.a;
        Preconditions.i(baseBuilder, "Base client builder must not be null");
        List impliedScopes = baseBuilder.getImpliedScopes(options);
        requestedScopes.addAll(impliedScopes);
        requiredScopes.addAll(impliedScopes);
        // Always passes here, since signInApi was put into apiOptions just above.
        Preconditions.a("must call addApi() to add at least one API", !apiOptions.isEmpty());
        r7.a_2 defaultSignInOptions = r7.a_2.a;
        Api signInClientApi = r7.e_2.b;
        r7.a_2 signInOptions = apiOptions.containsKey(signInClientApi) ? (r7.a_2) apiOptions.get(signInClientApi) : defaultSignInOptions;
        ClientSettings clientSettings = new ClientSettings(null, requiredScopes, settingsMap, packageName, name, signInOptions);
        Map optionalSettings = clientSettings.d;
        v.a_2 apiFlags = new v.a_2<>();
        v.a_2 clients = new v.a_2<>();
        ArrayList callbackWrappers = new ArrayList<>();
        Iterator iterator = ((v.a_2.c_2) apiOptions.keySet()).iterator();
        Api signInProvider = null;
        int hasPriorityOptions = 0;
        // Builds one client per API. At most one of them may provide sign-in, and a second one
        // throws IllegalStateException.
        while (true) {
            v.e_2 keyIterator = (v.e_2) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            Api api = (Api) keyIterator.next();
            Object apiOption = apiOptions.get(api);
            boolean hasSettings;
            if (optionalSettings.get(api) != null) {
                hasSettings = true;
            } else {
                hasSettings = false;
            }
            apiFlags.put(api, hasSettings);
            v2_2 callbacks = new v2_2(api, hasSettings);
            callbackWrappers.add(callbacks);
            Api.AbstractClientBuilder clientBuilder = api.a;
            Preconditions.h(clientBuilder);
            Api.Client builtClient = clientBuilder.buildClient(this, mainLooper, clientSettings, apiOption, callbacks, callbacks);
            clients.put(api.b, builtClient);
            // For a priority-1 builder this records whether options were given. Combined with a
            // sign-in provider, that throws below.
            if (clientBuilder.getPriority() == 1) {
                hasPriorityOptions = apiOption != null ? 1 : 0;
            }
            if (builtClient.providesSignIn()) {
                if (signInProvider != null) {
                    throw new IllegalStateException(k_2.e(api.c, " cannot be used with ", signInProvider.c));
                }
                signInProvider = api;
            }
        }
        if (signInProvider != null) {
            if (hasPriorityOptions != 0) {
                throw new IllegalStateException(a6.a_2.a("With using ", signInProvider.c,
                        ", GamesOptions can only be specified within GoogleSignInOptions.Builder"));
            }
            // requiredScopes and requestedScopes received the same implied scopes and nothing
            // else, so this check passes as written.
            boolean equals = requiredScopes.equals(requestedScopes);
            String providerName = signInProvider.c;
            if (!equals) {
                throw new IllegalStateException(a6.a_2.a("Must not set scopes in GoogleApiClient.Builder when using ",
                        providerName, ". Set account in GoogleSignInOptions.Builder instead."));
            }
        }
        int signInMode = v0_2.p(clients.values(), true);
        v0_2 apiClient = new v0_2(this, new ReentrantLock(), mainLooper, clientSettings, availability, signInBuilder, apiFlags,
                connectionCallbacks, failedListeners, clients, 0, signInMode, callbackWrappers);
        Set allClients = GoogleApiClient.a;
        // The shared client set is guarded by its own monitor. Adding under that lock keeps
        // concurrent registrations consistent.
        synchronized (allClients) {
            allClients.add(apiClient);
        }
        LifecycleFragment fragment = LifecycleCallback.getFragment(lifecycleActivity);
        // An existing helper fragment is reused, so a recreated activity attaches to the same
        // helper instead of adding a second one.
        n2_2 autoManageHelper = (n2_2) fragment.b(n2_2.class, "AutoManageHelper");
        if (autoManageHelper == null) {
            autoManageHelper = new n2_2(fragment);
        }
        // Only one client may be managed under id 0 per helper, which is why this client is
        // registered exactly once per onCreate.
        Preconditions.j("Already managing a GoogleApiClient with id 0", autoManageHelper.e.indexOfKey(0) < 0);
        p2_2 pendingResult = (p2_2) autoManageHelper.b.get();
        Log.d("AutoManageHelper", "starting AutoManage for client 0 " + autoManageHelper.a + " " + pendingResult);
        m2_2 managedClient = new m2_2(autoManageHelper, 0, apiClient, this);
        apiClient.c.a(managedClient);
        autoManageHelper.e.put(0, managedClient);
        if (autoManageHelper.a && pendingResult == null) {
            Log.d("AutoManageHelper", "connecting ".concat(apiClient.toString()));
            apiClient.m();
        }
        this.googleApiClient = apiClient;
        this.googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int clientId = LoginActivity.CLIENT_ID;
                t6.g_2 googleSignInApi = n6.a_2.b;
                LoginActivity activity = LoginActivity.this;
                v0_2 client = activity.googleApiClient;
                googleSignInApi.getClass();
                // The result comes back in onActivityResult with request code 9001.
                activity.startActivityForResult(n_2.a(client.f, ((t6.h_2) client.f(n6.a_2.c)).a), 9001);
            }
        });
        // This only ever sets loggedIn to true; nothing in this class resets it.
        if (this.auth.f != null) {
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

            s6.b_2 result = n6.a_2.b.a(data);
            if (result.a.w()) {
                String idToken = result.b.c;
                j_2 credential = new j_2(idToken, null);
                this.auth.d(credential).addOnCompleteListener(new SignInCompleteListener(this));
            }

        }
    }

    @Override
    public final void onConnectionFailed(w6.b_2 result) {
        // no implementation needed
    }
}
