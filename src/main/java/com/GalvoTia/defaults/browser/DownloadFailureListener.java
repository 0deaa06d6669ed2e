/*
 * Handles a failed download by recording the exception to Crashlytics and sending message 2, the
 * same end signal the success path sends. B_web is left untouched.
 */
package com.GalvoTia.defaults.browser;

import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadFailureListener implements OnFailureListener {
    public final DownloadCompleteListener loader;

    public DownloadFailureListener(DownloadCompleteListener loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Exception e) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        loader.handler.sendEmptyMessage(2);
    }
}
