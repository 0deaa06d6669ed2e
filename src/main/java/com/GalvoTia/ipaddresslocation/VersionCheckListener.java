/*
 * Decides whether the stored file must be downloaded again. It compares the storage file's update
 * time with the time saved after the last successful download. When the two differ it downloads to
 * MainActivity.webEncFile, and on success NewspaperVersionListener saves the new time.
 */
package com.GalvoTia.ipaddresslocation;

import config.PrefsHolder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageMetadata;

public final class VersionCheckListener implements OnSuccessListener {
    public final MainActivity activity;

    public VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        final StorageMetadata metadata = (StorageMetadata) o;
        // The time is kept on the activity because NewspaperVersionListener reads it from there
        // once the download succeeds.
        activity.appsFileTime = metadata.getUpdatedTimeMillis();
        // With no saved time the default is 0. Any real update time differs from that, so the
        // first run always downloads.
        long webTime = PrefsHolder.prefs.getLong("newspaper_web", 0);
        if (activity.appsFileTime != webTime) {
            FileDownloadTask download = activity.appsFileRef.getFile(MainActivity.webEncFile);
            OnSuccessListener listener = new NewspaperVersionListener(this);
            download.addOnSuccessListener(listener);
            // A failed download saves no time, so the next check downloads again.
            download.addOnFailureListener(new QuietFailureListener());
        }
    }
}
