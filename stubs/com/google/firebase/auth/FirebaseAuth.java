// Stand-in for Firebase Auth (not served here): accounts kept in memory (e-mail/password and Google id-token sign-in); tasks are complete when returned.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Accounts by lower-case e-mail. */
    private final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Creates the account and signs it in. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = key(email);
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (accounts.containsKey(key)) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        Account account = new Account(newUid(), key);
        account.password = password;
        accounts.put(key, account);
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = accounts.get(key(email));
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record for this e-mail address.");
        }
        if (account.password == null || !account.password.equals(password)) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return signIn(account);
    }

    /** Succeeds for a known e-mail (no mail is sent here). */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record for this e-mail address."));
        }
        return Tasks.forResult(null);
    }

    /**
     * Signs in with a Google credential: its id token is read as a JWT whose payload carries
     * email (required), sub, name and picture. The account with that e-mail is used, or made.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            String[] parts = credential.idToken.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException | JSONException e) {
            return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        String email = claims.optString("email", "");
        if (email.isEmpty()) {
            return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential carries no e-mail address.");
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            account = new Account(newUid(), key(email));
            accounts.put(account.email, account);
        }
        if (account.displayName == null && claims.has("name")) {
            account.displayName = claims.optString("name");
        }
        if (account.photoUrl == null && claims.has("picture")) {
            account.photoUrl = claims.optString("picture");
        }
        return signIn(account);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(Account account) {
        FirebaseUser user = new FirebaseUser(account.uid, account.email, account.displayName,
                account.photoUrl == null ? null : Uri.parse(account.photoUrl));
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static Task<AuthResult> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static final class Account {
        final String uid;
        final String email;
        String password;
        String displayName;
        String photoUrl;

        Account(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }
}
