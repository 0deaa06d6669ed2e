/*
 * Hides a native ad when its hide button is pressed. Every cached entry holding this same ad
 * instance is marked GONE, and the view is hidden, so the rebuilt row leaves the ad out.
 */
package app.adlist;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class HideAdClickListener implements View.OnClickListener {
   public final AppListAdapter adapter;
   public final NativeAd nativeAd;
   public final NativeAdView adView;

   public HideAdClickListener(AppListAdapter adapter, NativeAd nativeAd, NativeAdView adView) {
      this.adapter = adapter;
      this.nativeAd = nativeAd;
      this.adView = adView;
   }

   @Override
   public final void onClick(View view) {
      for (AppListAdapter.CachedAd cachedAd : adapter.nativeAds.values()) {
         if (cachedAd.nativeAd == nativeAd) {
            cachedAd.visibility = View.GONE;
            adView.setVisibility(View.GONE);
         }
      }
   }
}
