/*
 * Receives a loaded native ad for one list row and fills a new ad_unified view through the
 * adapter. The new view replaces whatever the row's container holds, and the ad is cached under
 * the row position as VISIBLE. Later getView calls then reuse the cached ad instead of loading
 * again.
 */
package app.adlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
   public final AppListAdapter adapter;
   public final LinearLayout container;
   public final int position;

   public NativeAdLoadedListener(AppListAdapter adapter, LinearLayout container, int position) {
      this.adapter = adapter;
      this.container = container;
      this.position = position;
   }

   @Override
   public final void onNativeAdLoaded(NativeAd nativeAd) {
      NativeAdView adView = (NativeAdView) ((LayoutInflater) adapter.fragment.getSystemService("layout_inflater"))
            .inflate(R.layout.ad_unified, null);
      adapter.populateAdView(nativeAd, adView);
      // Clearing first keeps the container from holding two ad views.
      container.removeAllViews();
      container.addView(adView);
      container.setVisibility(View.VISIBLE);
      AppListAdapter.CachedAd cachedAd = new AppListAdapter.CachedAd();
      cachedAd.nativeAd = nativeAd;
      cachedAd.visibility = View.VISIBLE;
      adapter.nativeAds.put(position, cachedAd);
   }
}
