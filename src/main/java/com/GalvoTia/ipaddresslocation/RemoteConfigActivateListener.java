/*
 * Hands every Remote Config value to AppUtils.watchRemoteConfig once fetchAndActivate completes
 * successfully. A failed task is ignored.
 */
package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import utils.AppUtils;

public final class RemoteConfigActivateListener implements OnCompleteListener<Boolean> {
    public final MainActivity.ActivityHolder holder;

    public RemoteConfigActivateListener(MainActivity.ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            AppUtils.watchRemoteConfig(holder.activity.remoteConfig.getAll());
        }

    }
}
