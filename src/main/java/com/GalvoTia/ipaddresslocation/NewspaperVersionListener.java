/*
 * Records, after the file download succeeds, the storage update time that VersionCheckListener
 * found. This makes the next check see matching times and skip the download.
 */
package com.GalvoTia.ipaddresslocation;

import config.PrefsHolder;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NewspaperVersionListener implements OnSuccessListener {
    public final VersionCheckListener owner;

    public NewspaperVersionListener(VersionCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        // The time is read from the activity when the download finishes, not when it started.
        long time = owner.activity.appsFileTime;
        PrefsHolder.editor.putLong("newspaper_web", time);
        PrefsHolder.editor.apply();
    }
}
