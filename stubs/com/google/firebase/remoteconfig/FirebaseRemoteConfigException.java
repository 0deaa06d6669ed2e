// Stand-in for Firebase Remote Config (not served here): a failed fetch or update check.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
