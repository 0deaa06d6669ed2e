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
	public final String deviceId;
	public final String languageCode;
	public final String model;
	public final String userId;
	public final String version;
	public final String appName; 
	public final Handler handler;
	
	public SupportMailSender(String deviceId, String languageCode, String model, String userId, String version, String appName, Handler handler)
	{
		this.deviceId = deviceId;
		this.languageCode = languageCode;
		this.model = model;
		this.handler = handler;
		this.userId = userId;
		this.version = version;
		this.appName = appName;
	}
	
	@Override
	public void run()
	{
		Retrofit retrofit = new Retrofit.Builder().
		baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com").
		build();
		
		SupportApi s = retrofit.create(SupportApi.class);
		
		try 
		{
			Call<ResponseBody> responseSet = s.sendSupportMail(deviceId, languageCode, model, userId, version, appName);
			Response<ResponseBody> response = responseSet.execute();
			Gson parser = new Gson();
			SupportResponse deserialized = parser.fromJson(response.body().string(), TypeToken.get(SupportResponse.class));
			
			if(deserialized == null)
				return;
			
			if(deserialized.result.equals("OK"))
				handler.sendEmptyMessage(100101);
			else 
				handler.sendEmptyMessage(100102);
		}
		catch (Exception e) 
		{
			handler.sendEmptyMessage(100102);

		}
	}
}
