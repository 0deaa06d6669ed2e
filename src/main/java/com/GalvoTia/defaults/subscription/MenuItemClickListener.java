/*
 * Handles the two entries of a subscription row's popup menu. Subscribe starts a Play Billing
 * purchase flow for the row's product. It uses the shared billing client in AppConfig.billingData
 * and the adapter's listener as the launching Activity. Cancel opens the Play Store subscription
 * page for that product. Both actions read the adapter's context and the ProductDetailsHolder
 * bound at construction.
 */
package com.GalvoTia.defaults.subscription;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.R;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import config.AppConfig;
import config.PrefsHolder;

import es.dmoral.toasty.Toasty;

import java.util.Collections;
import java.util.List;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final SubscriptionAdapter adapter;
    
    public final ProductDetailsHolder product;

    public MenuItemClickListener(SubscriptionAdapter subscriptionAdapter, ProductDetailsHolder productHolder) {

        adapter = subscriptionAdapter;
        product = productHolder;

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        final Context context = adapter.context;
        final int itemId = item.getItemId();

        if(itemId == R.id.subscribe){

            // When ENABLEADS is false, the purchase flow is skipped and an error toast is shown
            // instead. The adapter's ads-state handler sets this flag to false on its code 2.
            if(PrefsHolder.getBoolean("ENABLEADS",true)){

                final ProductDetails productDetails = product.productDetails;

                // The cast holds because SubscriptionFragment builds the adapter with itself as
                // the listener, and launchBillingFlow needs an Activity.
                final SubscriptionFragment fragment = (SubscriptionFragment) adapter.listener;

                BillingDataHolder billingData = AppConfig.billingData;

                // While the shared client is still null, a tap on subscribe does nothing.
                if (billingData.billingClient != null) {

                    // Only the first subscription offer's token is used, so the flow always buys
                    // that offer.
                    String offerToken = productDetails.getSubscriptionOfferDetails()
                            .get(0).getOfferToken();

                    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails).setOfferToken(offerToken).build();

                    // The purchase flow is given a list holding only this one product.
                    List<BillingFlowParams.ProductDetailsParams> paramsList = Collections.singletonList(productDetailsParams);

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();

                    billingData.billingClient.launchBillingFlow(fragment, billingFlowParams);

                }

            }
            else{

                Toasty.error(context, context.getString(R.string.aktif_abone_var), Toast.LENGTH_LONG).show();

            }

        }
        else if(itemId == R.id.cancelsubscribe){

            // The product id and the stored packagename preference become the sku and package
            // query parameters. An unset preference yields an empty package value.
            String productId = product.productDetails.getProductId();

            String packageName = PrefsHolder.prefs.getString("packagename","");

            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName)));

        }

        // Returning true marks the click as handled for every item id, including ids that neither
        // branch matches.
        return true;

    }

}
