// Stand-in for Firebase Auth (not served here): a failed auth call.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    FirebaseAuthException(String message) {
        super(message);
    }
}
