/*
 * Factory that creates a new SignalFetchChain on each call, pairing the executor from zzfmk.zzc()
 * with the signal source produced by the wrapped provider.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzedu;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzikg;
import com.google.android.gms.internal.ads.zzikp;

public final class SignalChainProvider implements zzikg {
    public final zzikp chainSource;

    public SignalChainProvider(zzedu chainSource) {
        this.chainSource = chainSource;
    }

    @Override
    public final Object zzb() {
        return new SignalFetchChain(zzfmk.zzc(), ((zzedu) this.chainSource).zzb());
    }
}
