/*
 * Receives a storage file's metadata, stores its update time on the activity, and downloads the
 * web links file only when that time differs from the one saved under "weblinks". The download
 * result goes to WebLinkSuccessListener and failures go to QuietFailureListener.
 */
package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageMetadata;

import config.PrefsHolder;

public final class StorageSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public StorageSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result of the metadata task is cast to StorageMetadata.
        long remoteTimestamp = ((StorageMetadata) result).getUpdatedTimeMillis();
        MainActivity activity = this.activity;
        activity.weblinksTime = remoteTimestamp;
        // With nothing saved, the default 0 differs from any real timestamp, so the first run
        // downloads.
        long localTimestamp = PrefsHolder.prefs.getLong("weblinks", 0L);
        if (remoteTimestamp != localTimestamp) {
            FileDownloadTask weblinksDownload = activity.weblinksRef.getFile(MainActivity.weblinksFile);
            WebLinkSuccessListener onWeblinksReady = new WebLinkSuccessListener(this);
            weblinksDownload.addOnSuccessListener(onWeblinksReady);
            weblinksDownload.addOnFailureListener(new QuietFailureListener());
        }
    }
}
