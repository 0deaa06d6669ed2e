/*
 * Reports a purchase acknowledgement's outcome to the subscription fragment. It sends an empty
 * message to the fragment's messageHandler: 8 for an OK response, 9 for any other code.
 */
package com.GalvoTia.defaults.subscription;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final SubscriptionFragment fragment;

    public AcknowledgeListener(final SubscriptionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // The handler is read when the response arrives, so the fragment must have set it by then.
        final Handler messageHandler = fragment.messageHandler;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            messageHandler.sendEmptyMessage(8);
        } else {
            messageHandler.sendEmptyMessage(9);
        }
    }
}
