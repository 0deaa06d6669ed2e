/*
 * Routes numeric codes posted by billing and server callbacks to updates on SubscriptionFragment's
 * views and adapter. Code 0 copies the shared product list into the adapter and asks it to redraw.
 * Codes 1 and 3 refresh purchases from the shared purchase list. Code 8 shows a success toast and
 * removes ads, and code 9 shows a failure toast. Codes 2, 6 and 11 stop the loading spinner, and 6
 * also shows the not-available text. Any other code is ignored.
 */
package com.GalvoTia.defaults.subscription;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.GalvoTia.ipaddresslocation.R;
import com.android.billingclient.api.ProductDetails;

import config.AppConfig;

import es.dmoral.toasty.Toasty;

public final class MessageHandler extends Handler {

    public final SubscriptionFragment owner;

    public MessageHandler(SubscriptionFragment activity) {

        // super() binds the handler to the creating thread's looper. As an Activity field
        // initializer, it is created while the activity is constructed, which Android does on the
        // main thread.
        super();

        owner = activity;

    }

    @Override
    public final void dispatchMessage(Message msg) {

        // The base dispatch runs first, so any Runnable or callback carried by the message
        // executes before the code is examined.
        super.dispatchMessage(msg);

        if(msg.what == 0){

            owner.loadingView.setVisibility(View.GONE);

            SubscriptionAdapter adapter = owner.subscriptionAdapter;

            // Items are appended to whatever the adapter already holds; nothing is cleared first.
            for (ProductDetails pds : AppConfig.billingData.productDetailsList) {

                ProductDetailsHolder newItem = new ProductDetailsHolder();

                newItem.productDetails = pds;

                adapter.products.add(newItem);

            }

            // Code 4 on the adapter's uiHandler calls notifyDataSetChanged, so the list shows the
            // new rows.
            adapter.uiHandler.sendEmptyMessage(4);

        }

        else{

            switch (msg.what) {

                case 1:

                    owner.loadingView.setVisibility(View.GONE);

                    // Codes 1 and 3 rebuild purchase state the same way. Code 1 also hides the
                    // spinner, while code 3 leaves it as it is.
                    owner.subscriptionAdapter.refreshPurchases(AppConfig.billingData.purchaseList);

                    break;

                case 2:

                    owner.loadingView.setVisibility(View.GONE);

                    break;

                case 6:

                    owner.loadingView.setVisibility(View.GONE);

                    owner.notAvailableText.setVisibility(View.VISIBLE);

                    break;

                case 3:

                    owner.subscriptionAdapter.refreshPurchases(AppConfig.billingData.purchaseList);

                    break;

                case 8:

                    Toasty.success(owner.context,owner.getString(R.string.subscribesuccessful)).show();

                    // A successful subscription removes any banner ads right away.
                    owner.destroyAds();

                    break;

                case 9:

                    Toasty.error(owner.context,owner.getString(R.string.subscribenotsuccessful)).show();

                    break;

                case 11:

                    owner.loadingView.setVisibility(View.GONE);

                    break;

            }

        }

    }

}
