package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Ignores the failure. The task ends with no retry or report from here.
 */
public final class QuietFailureListener2 implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
    }
}
