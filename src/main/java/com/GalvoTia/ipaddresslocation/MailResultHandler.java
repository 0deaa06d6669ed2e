/*
 * Reacts on the main screen to ad-state and support-mail results, keyed by message.what. Codes 1
 * and 2 turn ads on or off and save the choice under ENABLEADS. Codes 100101 and 100102, posted by
 * SupportMailSender, close any open support dialog and show a success or error toast tagged with
 * the server tag.
 */
package com.GalvoTia.ipaddresslocation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import config.AppConfig;
import config.PrefsHolder;

public final class MailResultHandler extends Handler 
{
	public final MainActivity activity;

	public MailResultHandler(MainActivity activity) 
	{	
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message message)
	{
		// super runs first, so any message callback or handleMessage is invoked before the checks
		// below.
		super.dispatchMessage(message);
		
		MainActivity main = this.activity;
		
		if (message.what == 1) 
		{
			try 
			{
				// Any exception from saving the flag or loading the banner is swallowed, so a
				// failed load leaves ads flagged as enabled.
				PrefsHolder.putBoolean("ENABLEADS", true);
				main.loadBannerAd();
			} 
			catch (Exception e) 
			{

			}
		} 
		else if (message.what == 2) 
		{
			PrefsHolder.putBoolean("ENABLEADS", false);
			main.removeAds();
		}
		else if (message.what == 100101) 
		{
			if (main.dialog != null) 
			{
				main.dialog.dismiss();
				main.dialog = null;
			}

			Toasty.info(main.mainActivity, main.getString(R.string.your_mail_is_sent) + "[" + AppConfig.settings.serverTag +  "]", Toast.LENGTH_SHORT, true).show();
		} 
		else if (message.what == 100102) 
		{
			if (main.dialog != null) 
			{
				main.dialog.dismiss();
				main.dialog = null;
			}

			Toasty.error(main.mainActivity, main.getString(R.string.please_try_again_later) + "[" + AppConfig.settings.serverTag + "]", Toast.LENGTH_SHORT, true).show();
		}
	}
}
