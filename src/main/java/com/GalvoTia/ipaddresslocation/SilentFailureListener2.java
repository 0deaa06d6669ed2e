package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Discards the exception. A failed task gets no retry or message from this listener.
 */
public final class SilentFailureListener2 implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
    }
}
