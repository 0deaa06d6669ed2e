package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A listener that just consumes any exceptions.
 */
public final class SilentFailureListener implements OnFailureListener
{
	@Override
	public void onFailure(Exception ex)
	{
		//No-op by design.
	}
}
