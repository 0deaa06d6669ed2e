package com.GalvoTia.defaults.phpcallers;

public class ResponseHolder {

    @rc.b_2("response")
    private String response;

    public final String getResponse() { return response; }

}
