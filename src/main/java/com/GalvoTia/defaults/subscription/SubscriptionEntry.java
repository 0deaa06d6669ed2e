package com.GalvoTia.defaults.subscription;

import serial.FieldKey;

public class SubscriptionEntry {

    @FieldKey("t")
    String token;
    @FieldKey("r")
    int status;
    @FieldKey("c")
    int type;
    @FieldKey("e")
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
