/*
 * Finishes a download. It saves the remote update time under B_web so the same version is not
 * fetched again, reloads the list from the downloaded file, then sends message 2.
 */
package com.GalvoTia.defaults.browser;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import config.PrefsHolder;

public final class DownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final DownloadCompleteListener loader;

    public DownloadSuccessListener(DownloadCompleteListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
        PrefsHolder.editor.putLong("B_web", loader.activity.remoteUpdateTime);
        PrefsHolder.editor.apply();
        // This runs synchronously, so AppConfig.coins is already replaced by the time message 2 is
        // sent.
        FileStore.loadDownloaded();
        loader.handler.sendEmptyMessage(2);
    }
}
