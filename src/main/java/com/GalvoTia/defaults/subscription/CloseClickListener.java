/*
 * Click handler that closes the subscription screen by calling finish on the SubscriptionFragment
 * it was built with, whatever view was clicked.
 */
package com.GalvoTia.defaults.subscription;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final SubscriptionFragment subscriptionFragment;

    public CloseClickListener(SubscriptionFragment subscriptionFragment) {
        this.subscriptionFragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.subscriptionFragment.finish();
    }
}
