// Stand-in for Firebase Remote Config (not served here): a real-time update, handed to ConfigUpdateListener.onUpdate.
package com.google.firebase.remoteconfig;

public final class ConfigUpdate {
    ConfigUpdate() {
    }
}
