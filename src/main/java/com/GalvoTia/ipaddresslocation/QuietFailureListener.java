package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A listener that ignores failures.
 */
public final class QuietFailureListener implements OnFailureListener
{
	@Override
	public void onFailure(Exception ex)
	{
		//Failure is a no-op by design.
	}
}
