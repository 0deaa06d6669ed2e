/*
 * Event listener for the Smaato banner that ignores every event. Load, failure, impression, click
 * and TTL expiry callbacks all return without doing anything. It exists only so loadAds has a
 * listener to attach to the banner.
 */
package com.GalvoTia.defaults.subscription;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class AdEventListener implements BannerView.EventListener{

    @Override
    public final void onAdLoaded(BannerView bannerView) {

    }

    @Override
    public final void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {

    }

    @Override
    public final void onAdImpression(BannerView bannerView) {

    }

    @Override
    public final void onAdClicked(BannerView bannerView) {

    }

    @Override
    public final void onAdTTLExpired(BannerView bannerView) {

    }

}
