/*
 * Insertion-ordered map owned by the upload queue. When an insert pushes the size past the queue's
 * capacity, the eldest key and its signal string are recorded in the queue's evicted list.
 */
package ads.signals;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignalLruMap extends LinkedHashMap {
    public final SignalUploadQueue parent;

    public SignalLruMap(SignalUploadQueue signalUploadQueue) {
        super();
        this.parent = signalUploadQueue;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        SignalUploadQueue parent = this.parent;
        // Locking the parent keeps reads of capacity and changes to the evicted list consistent
        // with the parent's other synchronized code.
        synchronized (parent) {
            if (size() > parent.capacity) {
                parent.evictedEntries.add(new Pair((String) entry.getKey(), ((CachedSignalEntry) entry.getValue()).signal));
                return size() > parent.capacity;
            }
            return false;
        }
    }
}
