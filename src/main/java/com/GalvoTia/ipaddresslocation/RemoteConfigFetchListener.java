package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import utils.AppUtils;

public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public RemoteConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // On a successful fetch, activation is chained using the stored minimum fetch interval,
        // defaulting to 12 hours. apply runs immediately without waiting for that chain, so it can
        // see the earlier values.
        if (task.isSuccessful()) {
            MainActivity activity = this.activity;
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            // The fetched values are applied again once the chained activation has made them live.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigActivateListener(new MainActivity.ActivityHolder(activity)));
            AppUtils.watchRemoteConfig(activity.remoteConfig.getAll());
        }
    }
}
