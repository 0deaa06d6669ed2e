/*
 * Holds one cached signal string with its timestamp and tag set; the LRU map reads the signal when
 * it evicts an entry.
 */
package ads.signals;

import java.util.HashSet;

public final class CachedSignalEntry {
    public final Long timestamp;
    public final HashSet tags;
    public final String signal;

    public CachedSignalEntry(Long timestamp, String signal, HashSet tags) {
        this.timestamp = timestamp;
        this.signal = signal;
        this.tags = tags;
    }
}
