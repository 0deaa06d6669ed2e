package com.GalvoTia.ipaddresslocation;

/**
 * A listener that just ignores event result.
 */
public final class IgnoreResultListener implements u5.c_2
{
	@Override
	public void a(final u5.b_2 result)
	{
		//No-op by design.
	}
}
