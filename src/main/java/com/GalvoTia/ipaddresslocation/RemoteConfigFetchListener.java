package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import configsync.RemoteConfigSync;

public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    public RemoteConfigFetchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        // On a successful fetch, activation is chained using the stored minimum fetch interval,
        // defaulting to c_2.i. apply runs immediately without waiting for that chain, so it can
        // see the earlier values.
        if (task.isSuccessful()) {
            MainActivity activity = this.activity;
            dc.i handler = activity.remoteConfig;
            final com.google.firebase.remoteconfig.internal.c_2 settings = handler.g;
            Task task2 = settings.a(settings.g.a.getLong("minimum_fetch_interval_in_seconds",
                    com.google.firebase.remoteconfig.internal.c_2.i));
            task2.onSuccessTask(da.n_2.INSTANCE, new dc.g_2())
                    .onSuccessTask(handler.c, new dc.e_2(handler, 0));
            RemoteConfigSync.apply(activity.remoteConfig.a());
        }
    }
}
