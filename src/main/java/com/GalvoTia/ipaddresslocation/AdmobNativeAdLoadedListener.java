/*
 * Receives a loaded AdMob native ad, inflates the ad_unified layout into a NativeAdView, has
 * MainActivity fill it, and swaps it in as the container's only child. The ad is then recorded in
 * MainActivity.nativeAds under key 0 as VISIBLE, so each later load replaces the earlier entry.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final LinearLayout layout;
    public final MainActivity activity;

    public AdmobNativeAdLoadedListener(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The inflater comes from the activity's mainActivity context. Inflating with a null
        // parent drops the layout root's params, so the container's defaults apply at addView.
        LayoutInflater inflater = (LayoutInflater) activity.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing first keeps the container at exactly one ad view across repeated loads.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
        MainActivity.NativeAdHolder holder = new MainActivity.NativeAdHolder();
        holder.nativeAd = nativeAd;
        holder.visibility = View.VISIBLE;
        activity.nativeAds.put(0,holder);
    }
}
