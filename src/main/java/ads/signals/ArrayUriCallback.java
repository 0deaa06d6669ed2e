/*
 * Handles the outcome of an asynchronous step that yields an ArrayList of Uris. A failure goes to
 * the listener's zzf as "Internal error: " plus the exception message. A success goes first to the
 * listener's zze, and then each Uri is pinged through the owner's pingSender when
 * arrayUriPingsEnabled or force is set. RemoteExceptions are logged, not rethrown.
 */
package ads.signals;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbyh;
import com.google.android.gms.internal.ads.zzfqk;
import com.google.android.gms.internal.ads.zzgzl;

import java.util.ArrayList;

import client.AdConfig;
import support.LogSettings;
import util.AdLog;

public final class ArrayUriCallback implements zzgzl {

    public final zzbyh listener;
    public final boolean force;

    public final AdSignalHost owner;

    public ArrayUriCallback(AdSignalHost owner, zzbyh listener, boolean force) {
        this.listener = listener;
        this.force = force;
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable throwable) {
        try {
            // A null getMessage() makes the text end in "null", by string concatenation.
            listener.zzf("Internal error: " + throwable.getMessage());
        } catch (RemoteException remoteException) {
            int logLevel = LogSettings.level;
            AdLog.error("", remoteException);
        }
    }

    @Override
    public final void zzb(Object signals) {
        ArrayList<Uri> uriList = (ArrayList<Uri>) signals;
        AdSignalHost owner = this.owner;
        boolean isGmsPackage;
        try {
            // A RemoteException from zze jumps straight to the catch, so no Uri of this result is
            // pinged.
            listener.zze(uriList);
            isGmsPackage = owner.arrayUriPingsEnabled;
            zzfqk gmsActiveView = owner.pingSender;
            if (isGmsPackage || force) {
                for (Uri uri : uriList) {
                    if (AdSignalHost.matchesFilters(uri, owner.arrayUriPrimaryFilters, owner.arrayUriSecondaryFilters)) {
                        // A Uri that passes matchesFilters is pinged in the form withQueryParam
                        // builds with the owner's queryParamName and value "1". Any other Uri is
                        // pinged unchanged only while the zziu flag is true, and otherwise
                        // skipped.
                        gmsActiveView.zzb(AdSignalHost.withQueryParam(uri, owner.queryParamName, "1").toString(), null, null, null);
                    } else if (((Boolean) AdConfig.instance.flags.zzd(zzbhe.zziu)).booleanValue()) {
                        gmsActiveView.zzb(uri.toString(), null, null, null);
                    }
                }
            }
        } catch (RemoteException remoteException) {
            int logLevel = LogSettings.level;
            AdLog.error("", remoteException);
        }
    }
}
