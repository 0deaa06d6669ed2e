/*
 * Callback that receives a signal result. When the mode is 2 and a cache key is set, it passes the
 * result to a mode-0 SignalTaskRunnable, which writes it to the disk cache. The error callback
 * does nothing.
 */
package ads.signals;

import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzcei;
import com.google.android.gms.internal.ads.zzdjy;

public final class SignalCallback implements zzdjy {
    public final DiskCacheManager cache;
    public final int mode;
    public final String cacheKey;

    public SignalCallback(DiskCacheManager cache, int mode, String cacheKey) {
        this.cache = cache;
        this.mode = mode;
        this.cacheKey = cacheKey;
    }

    @Override // com.google.android.gms.internal.ads.zzdjy
    public final void zzd(SignalResult signalResult) {
        if (signalResult == null) {
            return;
        }

        // Any other mode, or an empty key, skips caching completely.
        if (this.mode == 2 && !TextUtils.isEmpty(this.cacheKey)) {
            adutil.ThreadHelper logger = adutil.AdUtils.threadHelper;
            SignalTaskRunnable task = new SignalTaskRunnable(0, this, signalResult);
            Looper mainLooper = Looper.getMainLooper();

            // Disk writes are moved off the main thread.
            if (mainLooper.getThread().equals(Thread.currentThread())){
                // On the main thread the write is queued on a background executor. On any other
                // thread it runs inline, and the caller waits until the commit returns.
                zzcei.zza.execute(task);
            }
          else{
                task.run();
          }
        }

    }

    @Override // com.google.android.gms.internal.ads.zzdjy
    public final void zze(String str) {
    }
}
