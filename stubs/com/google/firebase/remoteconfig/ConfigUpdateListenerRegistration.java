// Stand-in for Firebase Remote Config (not served here): removes a registered update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
