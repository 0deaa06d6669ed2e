package com.GalvoTia.defaults.subscription;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.applovin.impl.h5_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import callbacks.ErrorFunction;
import common.Unit;
import functions.ResultFunction;

public final class SubscriptionCallback2 implements AcknowledgePurchaseResponseListener, ResultFunction, ErrorFunction {

    public final int mode;

    public final Object target;

    public SubscriptionCallback2(final Object purchase, final int mode)
    {
        this.mode = mode;
        this.target = purchase;
    }

    @Override
    public Object apply(Object o) {
        switch (this.mode) {
            default:
                {
                    final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
                    final Throwable t = (Throwable)o;
                    if (t instanceof Exception) {
                        taskCompletionSource.setException((Exception)t);
                    } else {
                        taskCompletionSource.setException(new RuntimeException(t));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    final com.applovin.impl.sdk.ad.b_2 ad = (com.applovin.impl.sdk.ad.b_2)this.target;
                    final h5_2 hs = (h5_2)o;
                    return com.applovin.impl.sdk.ad.b_2.y(ad, hs);
                }
        }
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
