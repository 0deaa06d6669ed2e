/*
 * Receives banner view events for load, load failure, impression, click and TTL expiry, and
 * ignores each of them. Every callback body is empty, so none changes the banner or app state.
 */
package com.GalvoTia.ipaddresslocation;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerAdListener implements BannerView.EventListener
{
	public BannerAdListener()
	{
		
	}
	
	@Override
	public void onAdLoaded(BannerView bannerView) 
	{
		
	}
	
	@Override
	public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) 
	{
		
	}
	
	@Override
	public void onAdImpression(BannerView bannerView)
	{
		
	}
	
	@Override
	public void onAdClicked(BannerView bannerView) 
	{
		
	}
	
	@Override
	public void onAdTTLExpired(BannerView bannerView)
	{
		
	}
}
