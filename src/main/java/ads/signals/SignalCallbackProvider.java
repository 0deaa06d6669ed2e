/*
 * Factory that builds a new SignalCallback on each zzb call, taking the disk cache, the integer
 * mode and the cache key from three providers.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzikg;
import com.google.android.gms.internal.ads.zzikp;

public final class SignalCallbackProvider implements zzikg {
    public final zzikp  keyProvider;
    public final zzikp  modeProvider;
    public final zzikp  cacheProvider;

    public SignalCallbackProvider(zzikp cacheProvider, zzikp modeProvider, zzikp keyProvider) {
        this.cacheProvider = cacheProvider;
        this.modeProvider = modeProvider;
        this.keyProvider = keyProvider;
    }

    @Override
    public final Object zzb() {
        DiskCacheManager cache = (DiskCacheManager) cacheProvider.zzb();
        // Unboxing throws a NullPointerException if the mode provider yields null.
        int mode = (Integer) modeProvider.zzb();
        String key = (String) keyProvider.zzb();
        return new SignalCallback(cache, mode, key);
    }
}
