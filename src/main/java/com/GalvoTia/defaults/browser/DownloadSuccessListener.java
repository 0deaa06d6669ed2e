package com.GalvoTia.defaults.browser;

import com.google.android.gms.tasks.OnSuccessListener;

import config.PrefsHolder;

public final class DownloadSuccessListener implements OnSuccessListener<com.google.firebase.storage.b_2.a_2> {
    public final DownloadCompleteListener loader;

    public DownloadSuccessListener(DownloadCompleteListener loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(com.google.firebase.storage.b_2.a_2 taskSnapshot) {
        PrefsHolder.editor.putLong("B_web", loader.activity.lastBackTime);
        PrefsHolder.editor.apply();
        FileStore.loadDownloaded();
        loader.handler.sendEmptyMessage(2);
    }
}
