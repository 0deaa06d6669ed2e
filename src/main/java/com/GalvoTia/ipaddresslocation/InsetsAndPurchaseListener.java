package com.GalvoTia.ipaddresslocation;

import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.material.appbar.AppBarLayout;

import ih.q1_2;

import java.util.List;
import java.util.Objects;

/**
 * Target is either an AppBarLayout for insets or a MainActivity for purchase queries. Its type
 * must match the callback that is called.
 */
public final class InsetsAndPurchaseListener implements PurchasesResponseListener, qh.a_2, u0.r_2 {
    public final Object target;

    public InsetsAndPurchaseListener(KeyEvent.Callback callback) {
        this.target = callback;
    }

    public InsetsAndPurchaseListener(q1_2 parent, zg.q_2 delegate) {
        this.target = delegate;
    }

    @Override
    public u0.t0_2 a(View view, u0.t0_2 insets) {
        final u0.t0_2 windowInsetsCompat = insets;
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        u0.t0_2 value = null;
        if (appBarLayout.getFitsSystemWindows()) {
            value = windowInsetsCompat;
        }

        if (!Objects.equals(appBarLayout.g, value)) {
            appBarLayout.g = value;
            boolean shouldDraw = true;
            // Drawing is turned on, so setWillNotDraw gets false, only when w is set and the top
            // inset is positive.
            if (appBarLayout.w != null && appBarLayout.getTopInset() > 0) {
                shouldDraw = false;
            }

            appBarLayout.setWillNotDraw(shouldDraw);
            appBarLayout.requestLayout();
        }

        return windowInsetsCompat;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // Iterate over purchases
        for (Purchase purchase : (List<Purchase>) purchases) {
            // Each purchase has its own try block, so one failure is passed to ea.d_2 and the loop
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
                            activity.billingReconnectHelper);
                }
            } catch (Exception e) {
                ea.d_2.a().b(e);
            }
        }
    }
}
