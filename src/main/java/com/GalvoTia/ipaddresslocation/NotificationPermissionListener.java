/*
 * Dialog button handler that, on any button, starts MainActivity's launcher to request
 * POST_NOTIFICATIONS. The result goes to the callback that launcher was registered with.
 */
package com.GalvoTia.ipaddresslocation;

import android.Manifest;
import android.content.DialogInterface;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NotificationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
