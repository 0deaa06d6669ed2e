/*
 * Holds the support endpoint's JSON reply, which Gson fills from keys r and m.
 */
package com.GalvoTia.defaults.support;

import com.google.gson.annotations.SerializedName;

public class SupportResponse
{
	@SerializedName("r")
	public String result;
	
	@SerializedName("m")
	public String message;
}
