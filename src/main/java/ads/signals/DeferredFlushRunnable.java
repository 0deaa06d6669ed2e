/*
 * Runnable that flushes two queues of the upload queue for one request, in a fixed order, so that
 * both flushes can be posted together as one task to another thread.
 */
package ads.signals;

import com.google.android.gms.internal.ads.zzdxt;

import java.util.ArrayDeque;

public final class DeferredFlushRunnable implements Runnable {
    public final SignalUploadQueue cache;
    public final ArrayDeque firstQueue;
    public final zzdxt request;
    public final ArrayDeque secondQueue;

    public DeferredFlushRunnable(SignalUploadQueue signalUploadQueue, zzdxt request, ArrayDeque firstQueue, ArrayDeque secondQueue) {
        this.cache = signalUploadQueue;
        this.request = request;
        this.firstQueue = firstQueue;
        this.secondQueue = secondQueue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignalUploadQueue signalUploadQueue = this.cache;
        zzdxt request = this.request;
        String str = "";
        // Both flushes use the same request and the same empty tag string, and the first queue is
        // always flushed before the second.
        signalUploadQueue.flushQueue(request, this.firstQueue, str);
        signalUploadQueue.flushQueue(request, this.secondQueue, str);
    }
}
