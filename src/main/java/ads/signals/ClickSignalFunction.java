/*
 * Async step that takes a click Uri, calls a named JavaScript method through the host, and maps
 * the returned future with a ClickSignalMapper built from that Uri, running on the host's
 * executor.
 */
package ads.signals;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzgyw;
import com.google.android.gms.internal.ads.zzgzo;

public final class ClickSignalFunction implements zzgyw {
    public final AdSignalHost adConfig;

    public ClickSignalFunction(AdSignalHost adConfig) {
        this.adConfig = adConfig;
    }

    @Override // com.google.android.gms.internal.ads.zzgyw
    public final futures.ResultFuture zza(Object clickUri) {
        // The input must be a Uri; any other type fails here with a ClassCastException.
        Uri uri = (Uri) clickUri;
        AdSignalHost signalHost = this.adConfig;
        return zzgzo.zzk(signalHost.callJsMethod("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalMapper(uri), signalHost.executor);
    }
}
