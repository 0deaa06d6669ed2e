/*
 * Declares the Retrofit endpoint that posts a support mail as a form-encoded request. Each
 * argument is sent under its own one-letter form field.
 */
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
		@Field("z") String email,
		@Field("l") String subject,
		@Field("m") String message,
		@Field("u") String userId,
		@Field("v") String version,
		@Field("a") String packageName);
}
