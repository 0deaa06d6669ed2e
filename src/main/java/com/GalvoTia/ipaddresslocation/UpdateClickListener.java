/*
 * Dialog button handler for an app update. Depending on AppConfig.settings.update, it either
 * downloads an APK from the configured host or opens the market details page for the activity's
 * updatePackageName.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.DialogInterface;

import config.AppConfig;

import utils.Downloader;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppConfig.settings.update) {
            String url = AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com/update/" + AppConfig.settings.updateFileName + ".apk";
            Downloader downloader = new Downloader(activity.mainActivity);
            downloader.execute(url);
        } else {
            MainActivity.openUrl(activity,"market://details?id="  + activity.updatePackageName);
        }
    }
}
