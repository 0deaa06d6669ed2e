/*
 * On success of the task it listens to, stores the activity's weblinksTime under the weblinks
 * preference key and ignores the result object. apply queues the write without waiting for it to
 * reach disk.
 */
package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnSuccessListener;

import config.PrefsHolder;

public final class WebLinkSuccessListener implements OnSuccessListener
{
	public final StorageSuccessListener owner;
	
	public WebLinkSuccessListener(final StorageSuccessListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Object result)
	{
		
		long value = owner.activity.weblinksTime;
		PrefsHolder.editor.putLong("weblinks", value);
		PrefsHolder.editor.apply();
	}
}
