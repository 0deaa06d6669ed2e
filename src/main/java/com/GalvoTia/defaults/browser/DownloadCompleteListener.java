/*
 * Receives the stored list file's metadata and decides whether to fetch the file. It records the
 * remote update time on the activity and compares it with the time saved under "B_web". If a
 * download is due, it writes the file into encryptedFile and wires DownloadSuccessListener and
 * DownloadFailureListener, which both report back through the shared handler.
 */
package com.GalvoTia.defaults.browser;

import android.os.Handler;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageMetadata;

import config.PrefsHolder;

public final class DownloadCompleteListener implements OnSuccessListener<StorageMetadata> {
    public final BActivity activity;
    public final Handler handler;

    public DownloadCompleteListener(BActivity activity, BActivity.UiHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(StorageMetadata storageMetadata) {
        // Kept on the activity so that DownloadSuccessListener can save it only after the file has
        // arrived.
        activity.remoteUpdateTime = storageMetadata.getUpdatedTimeMillis();
        long savedUpdateTime = PrefsHolder.prefs.getLong("B_web", 0);
        // download when the remote copy changed and is newer than this timestamp, or when no local copy exists
        if ((activity.remoteUpdateTime != savedUpdateTime && 1768156457538L < activity.remoteUpdateTime) || !activity.encryptedFile.exists()) {
            // Message 1 is sent before the download starts. Either outcome later sends message 2.
            handler.sendEmptyMessage(1);
            FileDownloadTask task = activity.listReference.getFile(activity.encryptedFile);
            DownloadSuccessListener successListener = new DownloadSuccessListener(this);
            task.addOnSuccessListener(successListener);
            task.addOnFailureListener(new DownloadFailureListener(this));
        }
    }
}
