package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import rc.b_2;

public class IP {
    @b_2(value="ip")
    public String ip;

    public IP(){

    }
}
