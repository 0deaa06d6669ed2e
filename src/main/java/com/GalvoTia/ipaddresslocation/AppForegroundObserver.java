package com.GalvoTia.ipaddresslocation;

import androidx.activity.result.ActivityResultCallback;

/**
 * onActivityResult only unboxes its Boolean, so a null argument throws NullPointerException.
 */
public final class AppForegroundObserver implements ActivityResultCallback {
    @Override
    public void onActivityResult(Object o) {
        final Boolean isGranted = (Boolean) o;
        MainActivity instance = MainActivity.instance;
        isGranted.booleanValue();
    }
}
