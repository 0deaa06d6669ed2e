/*
 * Toggles between the details card and the native ad container, so whenever the card is shown the
 * ad container is hidden, and the reverse.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToggleViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        // Only VISIBLE counts as shown. A card that is INVISIBLE is treated as hidden and becomes
        // VISIBLE.
        if (activity.detailsCard.getVisibility() == View.VISIBLE) {
            activity.detailsCard.setVisibility(View.GONE);
            View nativeAdView = activity.nativeAdsContainer;
            // The ad container may be null. Then only the card toggles.
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.detailsCard.setVisibility(View.VISIBLE);
            View nativeAdView = activity.nativeAdsContainer;
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.GONE);
            }
        }

    }
}
