/*
 * Async step that takes a list of impression URLs and calls a named JavaScript method through the
 * host. The result is mapped on the host's executor by an ImpressionSignalMapper, which receives
 * both the host and the list.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzgyw;
import com.google.android.gms.internal.ads.zzgzo;

import java.util.ArrayList;

public final class CustomImpressionSignalFunction implements zzgyw {
    public final AdSignalHost signalHost;

    public CustomImpressionSignalFunction(AdSignalHost adSignalHost) {
        this.signalHost = adSignalHost;
    }

    @Override // com.google.android.gms.internal.ads.zzgyw
    public final futures.ResultFuture zza(Object obj) {
        // The input must be an ArrayList; it goes to the mapper unchanged.
        ArrayList list = (ArrayList) obj;
        return zzgzo.zzk(this.signalHost.callJsMethod("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new ImpressionSignalMapper(this.signalHost, list), this.signalHost.executor);
    }
}
