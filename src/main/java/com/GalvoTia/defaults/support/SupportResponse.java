package com.GalvoTia.defaults.support;

public class SupportResponse
{
	@rc.b_2("r")
	public String result;
	
	@rc.b_2("m")
	public String message;
}
