package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnSuccessListener;

import config.PrefsHolder;

public final class WebLinkSuccessListener implements OnSuccessListener
{
	public final StorageSuccessListener storageHolder;
	
	public WebLinkSuccessListener(final StorageSuccessListener storageHolder)
	{
		this.storageHolder = storageHolder;
	}
	
	@Override
	public void onSuccess(Object result)
	{
		final com.google.firebase.storage.b_2.a_2 snapshot = (com.google.firebase.storage.b_2.a_2) result;
		
		long value = storageHolder.activity.weblinksStamp;
		PrefsHolder.editor.putLong("weblinks", value);
		PrefsHolder.editor.apply();
	}
}
