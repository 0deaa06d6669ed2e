package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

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
		final FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) result;
		
		long value = storageHolder.activity.weblinksTime;
		PrefsHolder.editor.putLong("weblinks", value);
		PrefsHolder.editor.apply();
	}
}
