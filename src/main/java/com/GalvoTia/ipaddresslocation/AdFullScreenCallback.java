package com.GalvoTia.ipaddresslocation;

import android.app.Activity;

public final class AdFullScreenCallback extends p5.l_2
{
	public final MainActivity.AppOpenAdManager owner;
	public final Activity activity;
	
	public AdFullScreenCallback(final MainActivity.AppOpenAdManager owner, final AdContext single, final Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void onAdDismissedFullScreenContent()
	{
		// Called when fullscreen content is dismissed.
		owner.appOpenAd = null;
		owner.isShowing = false;
		owner.loadAd2(activity);
	}
	
	@Override
	public void onAdFailedToShowFullScreenContent(p5.b_2 adError)
	{
		// Called when fullscreen content failed to show.
		owner.appOpenAd = null;
		owner.isShowing = false;
		owner.loadAd2(activity);
	}
	
	@Override
	public void onAdShowedFullScreenContent()
	{
		// Called when fullscreen content is shown.
	}
}
