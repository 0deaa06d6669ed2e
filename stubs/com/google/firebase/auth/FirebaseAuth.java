// Stand-in for Firebase Auth (not served here): accounts kept in memory (e-mail/password and Google id-token sign-in); tasks are complete when returned.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Passwords by lower-case e-mail; null for an account made by a Google sign-in. */
    private final Map<String, String> accounts = new HashMap<>();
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
        notEmpty(email, password);
        String key = key(email);
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return fail("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (accounts.containsKey(key)) {
            return fail("The email address is already in use by another account.");
        }
        accounts.put(key, password);
        return signIn(key);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        notEmpty(email, password);
        String key = key(email);
        if (!accounts.containsKey(key)) {
            return fail("There is no user record for this e-mail address.");
        }
        String stored = accounts.get(key);
        if (stored == null || !stored.equals(password)) {
            return fail("The password is invalid or the user does not have a password.");
        }
        return signIn(key);
    }

    /** Succeeds for a known e-mail (no mail is sent here). */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthException("There is no user record for this e-mail address."));
        }
        return Tasks.forResult(null);
    }

    /**
     * Signs in with a Google credential: its id token is read as a JWT whose payload carries
     * the e-mail. The account with that e-mail is used, or made.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String email;
        try {
            String[] parts = credential.idToken.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            email = new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("email", "");
        } catch (RuntimeException | JSONException e) {
            return fail("The supplied auth credential is malformed or has expired.");
        }
        if (email.isEmpty()) {
            return fail("The supplied auth credential carries no e-mail address.");
        }
        String key = key(email);
        if (!accounts.containsKey(key)) {
            accounts.put(key, null);
        }
        return signIn(key);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String email) {
        currentUser = new FirebaseUser(email);
        return Tasks.forResult(new AuthResult() {
        });
    }

    private static Task<AuthResult> fail(String message) {
        return Tasks.forException(new FirebaseAuthException(message));
    }

    /** As the real client: an empty e-mail or password is refused before any request. */
    private static void notEmpty(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
