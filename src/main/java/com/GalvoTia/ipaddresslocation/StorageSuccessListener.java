package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnSuccessListener;

import config.PrefsHolder;

/**
 * Compares the remote object's timestamp with the one saved under "weblinks". The weblinks file is
 * downloaded only when the two differ.
 */
public final class StorageSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public StorageSuccessListener(MainActivity context) {
        this.activity = context;
    }

    @Override
    public final void onSuccess(Object result) {
        long remoteTimestamp = ((com.google.firebase.storage.i) result).a();
        MainActivity activity = this.activity;
        // The remote value is kept on the activity only. The saved preference is not updated here.
        activity.pendingTimestamp = remoteTimestamp;
        // A missing key reads as 0, so any non-zero remote timestamp triggers a download on first
        // run.
        long local_timestamp = PrefsHolder.prefs.getLong("weblinks", 0L);
        if (remoteTimestamp != local_timestamp) {
            com.google.firebase.storage.s_2 weblinks_doc_ref = activity.weblinksRef.b(MainActivity.weblinksFile);
            WebLinkSuccessListener onWeblinksReady = new WebLinkSuccessListener(this);
            weblinks_doc_ref.b.a(null, null, onWeblinksReady);
            weblinks_doc_ref.a(new QuietFailureListener());
        }
    }
}
