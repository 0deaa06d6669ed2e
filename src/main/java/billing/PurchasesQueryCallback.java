/*
 * Plays one of two roles depending on which callback fires and what target holds. When the billing
 * connection comes up, it treats the target as MainActivity and starts two asynchronous queries on
 * that activity's billingClient: open subscription purchases and the details of four subscription
 * products. When a purchases query answers, it treats the target as SubscriptionFragment and hands
 * it each returned purchase. Each role works only with the matching target type.
 */
package billing;

import com.GalvoTia.defaults.subscription.SubscriptionFragment;
import com.GalvoTia.ipaddresslocation.InsetsAndPurchaseListener;
import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.ProductDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

/**
 * For MainActivity: the billing connection listener; once connected it loads the subscriptions'
 * details (ProductDetailsListener) and acknowledges open purchases (InsetsAndPurchaseListener).
 * For SubscriptionFragment: the purchases listener that acknowledges open purchases.
 */
public final class PurchasesQueryCallback implements BillingClientStateListener, PurchasesResponseListener {

    /**
     * Cast to MainActivity in onBillingSetupFinished and to SubscriptionFragment in
     * onQueryPurchasesResponse, so a target of the other type throws ClassCastException there.
     */
    public final Object target;

    public PurchasesQueryCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Not connected (e.g. billing unavailable): nothing to load, the ads stay as they are.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        MainActivity activity = (MainActivity) target;

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        // Runs independently of the product details query below; neither waits for the other.
        activity.billingClient.queryPurchasesAsync(queryPurchasesParams, new InsetsAndPurchaseListener(activity));

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // The product list always holds these four subscription ids in this order.
        for (String productId : new String[]{"subs_1_month", "subs_3_month", "subs_6_month", "subs_12_month"}) {
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId(productId)
                    .build());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener(activity));
    }

    /**
     * A lost connection is not retried here, so no queries run until setup finishes again.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed query or a null list leaves every purchase unacknowledged here.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        SubscriptionFragment fragment = (SubscriptionFragment) target;
        for (Purchase purchase : purchases) {
            fragment.acknowledgePurchase(purchase);
        }
    }
}
