/*
 * Handles AppLovin MAX native ad callbacks for one container. A loaded MaxNativeAdView replaces
 * whatever the layout held and is shown, while a failed load empties and hides the layout. On
 * load, MainActivity.nativeAds gets a VISIBLE holder at key 0. Unlike the AdMob listener, this one
 * stores no ad object in the holder. Clicks are ignored.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdViewListener extends MaxNativeAdListener {
    public final LinearLayout layout;
    public final MainActivity activity;

    public NativeAdViewListener(MainActivity activity, LinearLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        layout.removeAllViews();
        layout.addView(nativeAdView);
        layout.setVisibility(View.VISIBLE);
        MainActivity.NativeAdHolder holder = new MainActivity.NativeAdHolder();
        holder.visibility = View.VISIBLE;
        activity.nativeAds.put(0,holder);
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) { }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
}
