package com.GalvoTia.defaults.subscription;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SubscriptionCallback2 implements AcknowledgePurchaseResponseListener {

    public final int mode;

    public final Object target;

    public SubscriptionCallback2(final Object purchase, final int mode)
    {
        this.mode = mode;
        this.target = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        SubscriptionFragment activity = (SubscriptionFragment)target;
        final Handler messageHandler = activity.messageHandler;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            messageHandler.sendEmptyMessage(8);
        } else {
            messageHandler.sendEmptyMessage(9);
        }
    }
}
