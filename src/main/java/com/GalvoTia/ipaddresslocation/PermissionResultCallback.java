package com.GalvoTia.ipaddresslocation;

import androidx.activity.result.ActivityResultCallback;

/**
 * A permission-request result callback that ignores the answer. onActivityResult only unboxes its
 * Boolean, so a null argument throws NullPointerException.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    @Override
    public void onActivityResult(Object o) {
        final Boolean granted = (Boolean) o;
        granted.booleanValue();
    }
}
