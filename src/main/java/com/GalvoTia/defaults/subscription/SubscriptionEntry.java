/*
 * Gson maps the one-letter keys t, r, c and e of each server reply item onto these fields.
 * PurchaseExpireChecker counts an entry as active when type and status are 0 and expiry is not
 * past.
 */
package com.GalvoTia.defaults.subscription;

import com.google.gson.annotations.SerializedName;

public class SubscriptionEntry {

    @SerializedName("t")
    String token;
    @SerializedName("r")
    int status;
    @SerializedName("c")
    int type;
    @SerializedName("e")
    long expiryTime;

    public final int getType() {
        return type;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    public final int getStatus() {
        return status;
    }

    public final String getToken() {
        return token;
    }
}
