package com.GalvoTia.defaults.support;

import android.os.Handler;

import okhttp3.ResponseBody;

import config.AppConfig;

import qc.j_2;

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
			j_2 parser = new j_2();
			SupportResponse deserialized = parser.b(response.body().string(), new vc.a_2<>(SupportResponse.class));
			
			if(deserialized == null)
				return;
			
			if(deserialized.result.equals("OK"))
				handler.sendEmptyMessage(100101);
			else 
				handler.sendEmptyMessage(100102);
		}
		catch (Exception e) 
		{

		}
	}
}
