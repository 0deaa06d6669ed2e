// Stand-in for Firebase Auth (not served here): a credential for signInWithCredential (made by GoogleAuthProvider).
package com.google.firebase.auth;

public abstract class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken == null ? "" : idToken;
    }
}
