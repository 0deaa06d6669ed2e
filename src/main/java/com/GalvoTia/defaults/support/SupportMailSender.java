/*
 * Sends one support mail and reports the outcome to a Handler. run builds a Retrofit client for
 * the configured host and executes the SupportApi post synchronously. It then parses the JSON
 * reply with Gson and posts message 100101 when the result is OK, or 100102 otherwise.
 * MailResultHandler turns these codes into a toast.
 */
package com.GalvoTia.defaults.support;

import android.os.Handler;

import okhttp3.ResponseBody;

import config.AppConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class SupportMailSender implements Runnable
{
	public final String email;
	public final String subject;
	public final String message;
	public final String userId;
	public final String version;
	public final String packageName; 
	public final Handler handler;
	
	public SupportMailSender(String email, String subject, String message, String userId, String version, String packageName, Handler handler)
	{
		this.email = email;
		this.subject = subject;
		this.message = message;
		this.handler = handler;
		this.userId = userId;
		this.version = version;
		this.packageName = packageName;
	}
	
	@Override
	public void run()
	{
		Retrofit retrofit = new Retrofit.Builder().
		baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com").
		build();
		
		SupportApi api = retrofit.create(SupportApi.class);
		
		try 
		{
			Call<ResponseBody> call = api.sendSupportMail(email, subject, message, userId, version, packageName);
			// execute blocks until the reply arrives, so run belongs on a background thread.
			// Android rejects network calls on the main thread, and that rejection would land in
			// the catch.
			Response<ResponseBody> response = call.execute();
			Gson parser = new Gson();
			SupportResponse deserialized = parser.fromJson(response.body().string(), TypeToken.get(SupportResponse.class));
			
			// A null parse result, such as from an empty body, posts no message at all, so an open
			// dialog stays open.
			if(deserialized == null)
				return;
			
			if(deserialized.result.equals("OK"))
				handler.sendEmptyMessage(100101);
			else 
				handler.sendEmptyMessage(100102);
		}
		catch (Exception e) 
		{
			// Any failure posts the same code as a non-OK reply. This includes a failed request, a
			// null body, or a null result field.
			handler.sendEmptyMessage(100102);

		}
	}
}
