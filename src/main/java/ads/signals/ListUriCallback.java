/*
 * Handles the outcome of an asynchronous step that yields a List of Uris. It follows the same
 * pattern as the array form: failures go to the listener's zzf, successes go to its zze and may be
 * pinged through the owner's pingSender. It differs in using the owner's list-specific filters and
 * listUriPingsEnabled flag. It also bumps the owner's shared matchedListUriCount before the
 * listener is told.
 */
package ads.signals;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbyh;
import com.google.android.gms.internal.ads.zzfqk;
import com.google.android.gms.internal.ads.zzgzl;

import java.util.ArrayList;
import java.util.List;

import client.AdConfig;
import support.LogSettings;
import util.AdLog;

public final class ListUriCallback implements zzgzl {

    public final zzbyh listener;
    public final boolean force;

    public final AdSignalHost owner;

    public ListUriCallback(AdSignalHost owner, zzbyh listener, boolean force) {
        this.listener = listener;
        this.force = force;
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable throwable) {
        // A null getMessage() leaves the text ending in "null"; a RemoteException while reporting
        // is only logged.
        try {
            listener.zzf("Internal error: " + throwable.getMessage());
        } catch (RemoteException remoteException) {
            int logLevel = LogSettings.level;
            AdLog.error("", remoteException);
        }
    }

    @Override
    public final void zzb(Object object) {
        List<Uri> uriList = (List<Uri>) object;
        try {
            AdSignalHost owner = this.owner;

            ArrayList userAssetOrigins = owner.listUriSecondaryFilters;
            ArrayList gmsVisitOrigins = owner.listUriPrimaryFilters;
            zzfqk gmsActiveView = owner.pingSender;

            // The count rises at most once per result, on the first Uri that passes
            // matchesFilters, and it rises before the listener call. For example, three Uris with
            // two matching add 1, and none matching add 0.
            for (Uri uri : uriList) {
                if (AdSignalHost.matchesFilters(uri, gmsVisitOrigins, userAssetOrigins)) {
                    owner.matchedListUriCount.getAndIncrement();
                    break;
                }
            }

            // A RemoteException here skips every ping, but the count above has already been
            // raised.
            listener.zze(uriList);

            boolean isGmsPackage = owner.listUriPingsEnabled;
            // force allows pings even when listUriPingsEnabled is off.
            if (isGmsPackage || force) {
                for (Uri uri : uriList) {
                    if (AdSignalHost.matchesFilters(uri, gmsVisitOrigins, userAssetOrigins)) {
                        // A matching Uri is pinged as withQueryParam rebuilds it with the owner's
                        // queryParamName and "1". Other Uris are pinged unchanged only while zziu
                        // is true, and otherwise skipped.
                        String uriWithParams = AdSignalHost.withQueryParam(uri, owner.queryParamName, "1").toString();
                        gmsActiveView.zzb(uriWithParams, null, null, null);
                    } else if (((Boolean) AdConfig.instance.flags.zzd(zzbhe.zziu)).booleanValue()) {
                        String rawUri = uri.toString();
                        gmsActiveView.zzb(rawUri, null, null, null);
                    }
                }
            }
        } catch (RemoteException remoteException) {
            int logLevel = LogSettings.level;
            AdLog.error("", remoteException);
        }
    }
}
