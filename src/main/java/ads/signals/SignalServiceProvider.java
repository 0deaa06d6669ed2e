package ads.signals;

import com.google.android.gms.internal.ads.zzcmj;
import com.google.android.gms.internal.ads.zzdye;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzikg;
import com.google.android.gms.internal.ads.zzikp;

public final class SignalServiceProvider implements zzikg {
    public final zzikp contextSource;
    public final zzikp dependencySource;

    public SignalServiceProvider(zzcmj contextSource, zzikp dependencySource) {
        this.contextSource = contextSource;
        this.dependencySource = dependencySource;
    }

    @Override
    public final Object zzb() {
        return new SignalCollector(((zzcmj) this.contextSource).zza(), (zzdye) this.dependencySource.zzb(), zzfmk.zzc());
    }
}
