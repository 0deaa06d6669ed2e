/*
 * Refreshes the billing state once product details arrive. When the product query succeeds it
 * replaces the stored product list. It then queries active subscriptions and, when that succeeds,
 * stores them. Next it starts the expiry check and writes the purchases out through
 * PurchaseWriter. Two calls happen in order here: queryPurchasesAsync is issued only from inside
 * the successful product callback.
 */
package com.GalvoTia.ipaddresslocation;

import config.AppConfig;
import config.PrefsHolder;

import com.GalvoTia.defaults.subscription.phpcallers.PurchaseExpireChecker;
import com.GalvoTia.defaults.subscription.phpcallers.PurchaseWriter;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final MainActivity activity;

    public ProductDetailsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        BillingResult billingResult1 = billingResult;
        QueryProductDetailsResult result = productDetailsResult;

        // Any response code other than 0 (OK) leaves every list unchanged and starts no purchase
        // query.
        if (billingResult1.getResponseCode() == 0) {
            AppConfig.billingData.productDetailsList.clear();
            AppConfig.billingData.productDetailsList.addAll(result.getProductDetailsList());
            MainActivity activity = ProductDetailsListener.this.activity;
            // recentadds is only appended to, unlike productDetailsList, so repeated responses add
            // the same details again.
            activity.recentadds.addAll(result.getProductDetailsList());
            QueryPurchasesParams query = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            activity.billingClient.queryPurchasesAsync(query, new PurchasesResponseListener() {
                public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    BillingResult billingResult3 = billingResult;
                    List<Purchase> purchases3 = purchases;
                    // A failed query or a null list leaves purchaseList and activity.purchases as
                    // they were, and nothing is checked or written.
                    if (billingResult3.getResponseCode() == 0 && purchases3 != null) {
                        AppConfig.billingData.purchaseList.clear();
                        AppConfig.billingData.purchaseList.addAll(purchases3);
                        MainActivity activity = ProductDetailsListener.this.activity;
                        activity.purchases = purchases3;
                        PurchaseExpireChecker checker = new PurchaseExpireChecker(purchases3, activity.adStateListener, activity.subscriptions, null);
                        // When the checker has purchases, the expiry check runs on a new thread.
                        // When it has none, message 1 goes straight to its resultHandler, so the
                        // result path runs either way.
                        if (checker.purchases.size() > 0) {
                            PurchaseExpireChecker.ExpireCheckTask task = checker.new ExpireCheckTask();
                            (new Thread(task)).start();
                        } else {
                            checker.resultHandler.sendEmptyMessage(1);
                        }
                        // The writer's fields are filled in before startWriting. UID and
                        // packagename default to "" when missing from preferences, and the handler
                        // is null.
                        PurchaseWriter writer = new PurchaseWriter();
                        writer.insertCode = AppConfig.settings.insertCode;
                        writer.uuid = PrefsHolder.prefs.getString("UID", "");
                        writer.packageName = PrefsHolder.prefs.getString("packagename", "");
                        writer.purchases = purchases3;
                        writer.handler = null;
                        writer.resultCode = -1;
                        writer.startWriting();
                    }

                }
            });
        }

    }
}
