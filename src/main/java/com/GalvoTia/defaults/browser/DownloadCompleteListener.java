package com.GalvoTia.defaults.browser;

import android.os.Handler;

import com.google.android.gms.tasks.OnSuccessListener;

import config.PrefsHolder;

public final class DownloadCompleteListener implements OnSuccessListener<com.google.firebase.storage.i> {
    public final BActivity activity;
    public final Handler handler;

    public DownloadCompleteListener(BActivity activity, BActivity.UiHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onSuccess(com.google.firebase.storage.i storageMetadata) {
        activity.lastBackTime = storageMetadata.a();
        // 0 means no completed download has been recorded yet.
        long previousBackTime = PrefsHolder.prefs.getLong("B_web", 0);
        // download when the remote copy changed and is newer than this timestamp, or when no local copy exists
        if ((activity.lastBackTime != previousBackTime && 1768156457538L < activity.lastBackTime) || !activity.encryptedFile.exists()) {
            // Message 1 is sent before the download starts; both outcome listeners later send
            // message 2.
            handler.sendEmptyMessage(1);
            com.google.firebase.storage.s_2 task = activity.storageTask.b(activity.encryptedFile);
            DownloadSuccessListener successListener = new DownloadSuccessListener(this);
            // "B_web" is written only on success, so a failed download is tried again at the next
            // check.
            task.b.a(null, null, successListener);
            task.a(new DownloadFailureListener(this));
        }
    }
}
