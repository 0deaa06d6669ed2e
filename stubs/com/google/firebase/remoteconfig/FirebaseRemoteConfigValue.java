// Stand-in for Firebase Remote Config (not served here): one parameter value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    /** "1", "true", "t", "yes", "y", "on" are true; "0", "false", "f", "no", "n", "off", "" false; else IllegalArgumentException. */
    boolean asBoolean();

    long asLong();
}
