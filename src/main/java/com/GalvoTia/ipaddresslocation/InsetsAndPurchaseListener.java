package com.GalvoTia.ipaddresslocation;

import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.appbar.AppBarLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

/**
 * Acknowledges the MainActivity's purchases that are not yet acknowledged.
 */
public final class InsetsAndPurchaseListener implements PurchasesResponseListener {
    public final Object target;

    public InsetsAndPurchaseListener(KeyEvent.Callback callback) {
        this.target = callback;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // Iterate over purchases
        for (Purchase purchase : (List<Purchase>) purchases) {
            // Each purchase has its own try block, so one failure is passed to Crashlytics and the loop
            // moves on to the rest.
            try {
                // Only proceed if purchase isn't acknowledged yet
                if (purchase.isAcknowledged() || purchase.getPurchaseToken().length() <= 0) {
                    // Purchase already acknowledged or invalid token, no action needed
                    continue;
                }

                // Only handle purchases in PURCHASED state
                MainActivity activity = (MainActivity) this.target;
                // Purchases that have not reached PURCHASED, such as pending ones, are skipped and
                // not acknowledged.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                    !purchase.isAcknowledged()) {

                    // Build acknowledge params
                    AcknowledgePurchaseParams acknowledgeParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    // Acknowledge the purchase
                    activity.billingClient.acknowledgePurchase(acknowledgeParams,
                            activity.billingCallback);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
