/*
 * Click handler that makes the fragment's termsText visible and removes the supplied button with
 * GONE, so the button takes no space. HideContentClickListener sets both views the other way
 * round.
 */
package com.GalvoTia.defaults.subscription;

import android.view.View;
import android.widget.Button;

public final class ShowContentClickListener implements View.OnClickListener {

    public final SubscriptionFragment subscriptionFragment;
    public final Button button;

    public ShowContentClickListener(SubscriptionFragment subscriptionFragment, Button button)
    {
        this.subscriptionFragment = subscriptionFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        subscriptionFragment.termsText.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
    }
}
