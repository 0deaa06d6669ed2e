package com.GalvoTia.ipaddresslocation;

import config.PrefsHolder;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Compares the remote metadata value with the stored newspaper_web value and requests webEncFile
 * only when they differ.
 */
public final class VersionCheckListener implements OnSuccessListener {
    public final MainActivity activity;

    public VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        final com.google.firebase.storage.i metadata = (com.google.firebase.storage.i) o;
        activity.adShownTime = metadata.a();
        // If nothing is stored this reads as 0, so the first check requests the file unless the
        // remote value is also 0.
        long webTime = PrefsHolder.prefs.getLong("newspaper_web", 0);
        if (activity.adShownTime != webTime) {
            com.google.firebase.storage.s_2 ref = activity.appsFileRef.b(MainActivity.webEncFile);
            OnSuccessListener listener = new NewspaperVersionListener(this);
            ref.b.a(null, null, listener);
            ref.a(new QuietFailureListener2());
        }
    }
}
