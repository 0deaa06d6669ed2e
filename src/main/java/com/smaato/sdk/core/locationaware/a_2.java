/*
 * Immutable value holding a TXT record's text data and its time-to-live. Equality works against
 * any TxtRecord by comparing data and ttl, so it can match other implementations that hold the
 * same values.
 */
package com.smaato.sdk.core.locationaware;

public final class a_2 extends TxtRecord {
    public final String a;
    public final int b;

    public a_2(String data, int ttl) {
        // Rejecting null data here lets equals, hashCode and toString call methods on it without
        // further checks.
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        a = data;
        b = ttl;
    }

    @Override
    public final String data() {
        return a;
    }

    @Override
    public final int ttl() {
        return b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TxtRecord) {
            TxtRecord record = (TxtRecord) obj;
            if (a.equals(record.data()) && b == record.ttl()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the data hash with the constant 1000003 and then XORs in ttl, so equal data and
        // ttl always give equal hashes, as equals requires.
        return ((a.hashCode() ^ 1000003) * 1000003) ^ b;
    }

    @Override
    public final String toString() {
        // Produces text such as TxtRecord{data=abc, ttl=60}.
        StringBuilder builder = new StringBuilder("TxtRecord{data=").append(a).append(", ttl=");
        builder.append(b);
        builder.append("}");
        return builder.toString();
    }
}
