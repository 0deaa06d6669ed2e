/*
 * Holds a listener with its key, creation timestamp and weight. The atomic consumed flag starts
 * false and can be switched once with compareAndSet, so only one caller acts on the request.
 */
package ads.signals;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.RequestListener;

public final class PendingRequest {
    public final AtomicBoolean consumed = new AtomicBoolean(false);
    public final int weight;
    public final RequestListener listener;
    public final String key;
    public final long timestamp;

    public PendingRequest(RequestListener listener, String key, long timestamp, int weight) {
        this.listener = listener;
        this.key = key;
        this.timestamp = timestamp;
        this.weight = weight;
    }
}
