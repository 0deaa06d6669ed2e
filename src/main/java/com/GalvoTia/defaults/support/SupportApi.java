package com.GalvoTia.defaults.support;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface SupportApi 
{
	@FormUrlEncoded
	@POST("/support/sm.php")
	Call<ResponseBody> sendSupportMail(
		@Field("z") String z,
		@Field("l") String l,
		@Field("m") String m,
		@Field("u") String u,
		@Field("v") String v,
		@Field("a") String a);
}
