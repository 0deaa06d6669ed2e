/*
 * Resets the owning app-open ad manager once a full-screen ad ends, whether it was dismissed or
 * failed to show. Both paths clear the stored ad and the showing flag, then ask the manager to
 * load a fresh ad for the same activity.
 */
package com.GalvoTia.ipaddresslocation;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback
{
	public final MainActivity.AppOpenAdManager owner;
	public final Activity activity;
	
	public AdFullScreenCallback(final MainActivity.AppOpenAdManager owner, final ShowAdCompleteListener completeListener, final Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void onAdDismissedFullScreenContent()
	{
		// Called when fullscreen content is dismissed.
		owner.appOpenAd = null;
		owner.isShowingAd = false;
		// Reloading comes after both fields are reset, so the next load starts from an empty
		// manager state.
		owner.loadAd(activity);
	}
	
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError)
	{
		// Called when fullscreen content failed to show.
		owner.appOpenAd = null;
		owner.isShowingAd = false;
		owner.loadAd(activity);
	}
	
	@Override
	public void onAdShowedFullScreenContent()
	{
		// Called when fullscreen content is shown.
	}
}
