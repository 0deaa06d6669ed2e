/*
 * Shared container for billing state: the listeners replace the contents of both lists in place
 * and set or clear billingClient as the Play Billing connection succeeds or drops.
 */
package com.GalvoTia.defaults.subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public final class BillingDataHolder {
    public ArrayList<ProductDetails> productDetailsList;
    public ArrayList<Purchase> purchaseList;
    public BillingClient billingClient;

    /** The one shared holder is AppConfig.billingData; its lists start empty. */
    public BillingDataHolder() {
        productDetailsList = new ArrayList<>();
        purchaseList = new ArrayList<>();
    }
}
