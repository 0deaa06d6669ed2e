/*
 * Callable that reads view signals from the host's signal client for the wrapped view. It appends
 * those signals to each impression URL whose host and path match the host's lists. URLs that don't
 * match are logged and kept unchanged, so the output has one entry per input, in the same order.
 * It throws when no view signals are available or when the result is empty.
 */
package ads.signals;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import objwrap.ObjectHandle;

public final class ImpressionUrlsCallable implements Callable {
    public final AdSignalHost adConfig;
    public final List urls;
    public final ObjectHandle viewWrapper;

    public ImpressionUrlsCallable(AdSignalHost adConfig, List list, ObjectHandle viewWrapper) {
        this.adConfig = adConfig;
        this.urls = list;
        this.viewWrapper = viewWrapper;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        AdSignalHost adSignalHost = this.adConfig;
        // If the client has no signal source, the string is empty and the check below throws
        // before any URL is processed.
        String viewSignals = adSignalHost.signalClient.zzb() != null ? adSignalHost.signalClient.zzb().zzj(adSignalHost.context, (View) objwrap.ObjectHandles.unwrap(this.viewWrapper), null) : "";
        if (TextUtils.isEmpty(viewSignals)) {
            throw new Exception("Failed to get view signals.");
        }
        ArrayList arrayList = new ArrayList();
        for (Uri uri : (List<Uri>) this.urls) {
            if (AdSignalHost.isGoogleUrl(uri, adSignalHost.googleHosts, adSignalHost.googlePaths)) {
                arrayList.add(AdSignalHost.appendSignals(uri, "", viewSignals));
            } else {
                int i = adutil.LogSettings.level;
                adlog.AdLog.warn("Not a Google URL: ".concat(String.valueOf(uri)));
                arrayList.add(uri);
            }
        }
        // Every input adds exactly one entry, so only an empty input list reaches this throw.
        if (arrayList.isEmpty()) {
            throw new Exception("Empty impression URLs result.");
        }
        return arrayList;
    }
}
