// Stand-in for Firebase Auth (not served here): a failed auth call, with the error code (ERROR_WRONG_PASSWORD, ERROR_USER_NOT_FOUND...).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
