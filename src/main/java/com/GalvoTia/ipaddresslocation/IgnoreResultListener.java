package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * A listener that just ignores event result.
 */
public final class IgnoreResultListener implements OnInitializationCompleteListener
{
	@Override
	public void onInitializationComplete(final InitializationStatus result)
	{
		//No-op by design.
	}
}
