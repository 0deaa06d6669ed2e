package com.GalvoTia.defaults.phpcallers;

public class ResponseData {

    @rc.b_2("response")
    String response;

    @rc.b_2("b")
    String status;
}
