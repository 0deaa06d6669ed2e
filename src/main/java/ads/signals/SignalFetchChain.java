/*
 * Async step that sends a request to the signal source. On the given executor it turns the
 * response into a SignalResult through SignalResponseMapper.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzedt;
import com.google.android.gms.internal.ads.zzgyw;
import com.google.android.gms.internal.ads.zzgzo;
import com.google.android.gms.internal.ads.zzgzy;

import java.util.concurrent.Executor;

public final class SignalFetchChain implements zzgyw {
    public final Executor executor;
    public final zzedt signalSource;

    public SignalFetchChain(zzgzy executor, zzedt signalSource) {
        this.executor = executor;
        this.signalSource = signalSource;
    }

    @Override // com.google.android.gms.internal.ads.zzgyw
    public final futures.ResultFuture zza(Object obj) throws Exception {
        zzbzu request = (zzbzu) obj;
        // The request is captured in the mapper so that its bundles can be attached to the parsed
        // result.
        return zzgzo.zzj(this.signalSource.zza(request), new SignalResponseMapper(request), this.executor);
    }
}
