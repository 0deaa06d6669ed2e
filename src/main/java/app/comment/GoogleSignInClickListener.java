package app.comment;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.ipaddresslocation.R;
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

    public GoogleSignInClickListener(Support mainActivity) {
        support = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Copy the default sign-in options and request an ID token for the web client id
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.k;
        new HashSet<>();
        new HashMap<>();
        com.google.android.gms.common.internal.p_2.h(defaultOptions);
        ArrayList scopes = defaultOptions.b;
        // The set drops duplicate scopes. The list built from it later need not keep the default
        // order.
        HashSet scopeSet = new HashSet<>(scopes);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        String existingServerClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.h;
        HashMap extensions = GoogleSignInOptions.x(defaultOptions.i);
        String logSessionId = defaultOptions.j;
        String serverClientId = support.getString(R.string.default_web_client_id);
        com.google.android.gms.common.internal.p_2.e(serverClientId);
        // The condition holds only when the defaults carry no server client id, or the same one
        // read from resources.
        com.google.android.gms.common.internal.p_2.a("two different server client ids provided",
                existingServerClientId == null || existingServerClientId.equals(serverClientId));
        scopeSet.add(GoogleSignInOptions.l);
        // Scope n is removed only when scope o is also present.
        if (scopeSet.contains(GoogleSignInOptions.o)) {
            Scope redundantScope = GoogleSignInOptions.n;
            if (scopeSet.contains(redundantScope)) {
                scopeSet.remove(redundantScope);
            }
        }
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.m);
        }
        ArrayList scopeList = new ArrayList<>(scopeSet);
        // Every field except the server client id and the true flag is carried over unchanged from
        // the defaults.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);


        s6.a_2 googleSignInClient = new s6.a_2(support.activity, n6.a_2.a, gso, new com.google.android.gms.common.api.f_2.a_2(new com.google.android.gms.common.api.internal.a_2(0), Looper.getMainLooper()));
        Intent execute;
        Context applicationContext = googleSignInClient.getApplicationContext();
        int a = googleSignInClient.a();
        // i is a minus one. An a of 3 gives i = 2 and the fallback action, an a of 4 gives the
        // plain intent, and any other nonzero a gets the NO_IMPL action.
        int i = a - 1;
        if (a == 0) {
            // An a of 0 ends here with a NullPointerException.
            throw null;
        } else if (i != 2) {
            if (i != 3) {
                GoogleSignInOptions apiOptions = googleSignInClient.getApiOptions();
                t6.n_2.a.a("getNoImplementationSignInIntent()");
                execute = t6.n_2.a(applicationContext, apiOptions);
                execute.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                execute = t6.n_2.a(applicationContext, googleSignInClient.getApiOptions());
            }
        } else {
            GoogleSignInOptions apiOptions2 = googleSignInClient.getApiOptions();
            t6.n_2.a.a("getFallbackSignInIntent()");
            execute = t6.n_2.a(applicationContext, apiOptions2);
            execute.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        //Starting intent for result
        support.startActivityForResult(execute, 9001);

    }
}
