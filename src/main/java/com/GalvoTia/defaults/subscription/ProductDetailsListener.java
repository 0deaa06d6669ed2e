/*
 * Handles the product-details answer from Play Billing. On success it replaces the shared product
 * list in AppConfig.billingData and sends message 0. It then queries the user's subscription
 * purchases, replaces the shared purchase list and hands those purchases to a PurchaseWriter,
 * which posts them to the server on a background thread. A failed details query only sends message
 * 2.
 */
package com.GalvoTia.defaults.subscription;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.GalvoTia.defaults.subscription.phpcallers.PurchaseWriter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import config.AppConfig;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {

    public final SubscriptionFragment fragment;

    public ProductDetailsListener(final SubscriptionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
        final Handler messageHandler = this.fragment.messageHandler;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            BillingDataHolder billingData = AppConfig.billingData;
            // Clearing before addAll replaces the contents rather than appending, so a repeated
            // setup does not duplicate products, and holders of the same list see the new
            // contents.
            billingData.productDetailsList.clear();
            billingData.productDetailsList.addAll(queryProductDetailsResult.getProductDetailsList());

            // Code 0 is sent before the purchase query starts, so it arrives whether or not that
            // query later succeeds.
            messageHandler.sendEmptyMessage(0);

            final QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            fragment.billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                @Override
                public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    // A non-OK purchase response is dropped silently: the shared purchase list
                    // keeps its old contents and no message is sent.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list != null) {
                            BillingDataHolder billingData = AppConfig.billingData;
                            billingData.purchaseList.clear();
                            billingData.purchaseList.addAll(list);

                            // Activate Writer With Collected Purchases Here
                            PurchaseWriter purchaseWriter = new PurchaseWriter(list, fragment.messageHandler, 1);
                            // Result code 1 reaches fragment.messageHandler only after the server
                            // post returns. An empty purchase list starts no thread and sends
                            // nothing.
                            purchaseWriter.startWriting();
                        }
                    }
                }
            });
        } else {
            messageHandler.sendEmptyMessage(2);
        }
    }
}
