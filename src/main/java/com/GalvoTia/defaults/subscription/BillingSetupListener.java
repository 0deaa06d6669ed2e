/*
 * Reacts to the Play Billing connection result for a SubscriptionFragment. On success it starts
 * two asynchronous queries on the fragment's billingClient: one for the user's subscription
 * purchases and one for the details of four subscription products. It then publishes that client
 * in AppConfig.billingData. On a failed setup or a later disconnect it clears the shared client
 * and notifies the fragment through its messageHandler with a numeric message code.
 */
package com.GalvoTia.defaults.subscription;

import billing.PurchasesQueryCallback;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import config.AppConfig;

import java.util.ArrayList;

public final class BillingSetupListener implements BillingClientStateListener {

    public final SubscriptionFragment fragment;

    public BillingSetupListener(final SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The shared client is cleared before the message goes out, so whatever handles code 11
        // already sees no client.
        AppConfig.billingData.billingClient = null;
        final Handler messageHandler  = fragment.messageHandler;
        messageHandler.sendEmptyMessage(11);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The BillingClient is ready. You can query purchases here.

            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            // Results go to PurchasesQueryCallback. ProductDetailsListener runs a second purchase
            // query of its own once details arrive, so purchases are fetched twice per successful
            // setup.
            fragment.billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesQueryCallback(fragment));

            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

            // Sub 1 Month
            QueryProductDetailsParams.Product sub1MonthProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId("subs_1_month")
                    .build();

            // Sub 3 Month
            QueryProductDetailsParams.Product sub3MonthProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId("subs_3_month")
                    .build();

            // Sub 6 Month
            QueryProductDetailsParams.Product sub6MonthProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId("subs_6_month")
                    .build();

            // Sub 12 Month
            QueryProductDetailsParams.Product sub12MonthProduct = QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId("subs_12_month")
                    .build();

            // These IDs must match the cases in PurchaseWriter's switch, which derives each expiry
            // from the product ID; an ID missing there gets an expiry equal to its purchase time.
            productList.add(sub1MonthProduct);
            productList.add(sub3MonthProduct);
            productList.add(sub6MonthProduct);
            productList.add(sub12MonthProduct);

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            fragment.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener(fragment));

            // Both queries above and this shared reference use fragment.billingClient, so it must
            // be the client this listener was registered on.
            AppConfig.billingData.billingClient = fragment.billingClient;
        } else {
            AppConfig.billingData.billingClient = null;

            Handler messageHandler = fragment.messageHandler;

            // Any non-OK response code lands here, not just one specific error.
            messageHandler.sendEmptyMessage(6);
        }
    }
}
