/*
 * Runnable that reads the first slot of a shared result array when it runs. If that slot holds a
 * value, it wraps the value in a completed future and hands it to the host's signal result.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzdtk;
import com.google.android.gms.internal.ads.zzgzo;

public final class ResultSetterRunnable implements Runnable {
    public final AdSignalHost owner;
    public final zzdtk[] results;

    public ResultSetterRunnable(AdSignalHost adSignalHost, zzdtk[] results) {
        this.owner = adSignalHost;
        this.results = results;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdSignalHost adSignalHost = this.owner;
        // The slot is read at run time, not at construction, so a value stored after the task was
        // posted is still seen.
        zzdtk result = this.results[0];
        if (result != null) {
            adSignalHost.signalResult.zzc(zzgzo.zza(result));
        }
    }
}
