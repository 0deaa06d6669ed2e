package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import java.io.Serializable;

import rc.b_2;

public class IPInfo  implements Serializable {

    @b_2(value="Region")
    public String Region;
    @b_2(value="Country")
    public String Country;
    @b_2(value="IPAddress")
    public String IPAddress;
    @b_2(value="City")
    public String City;
    @b_2(value="Latitude")
    public String Latitude;
    @b_2(value="Longitude")
    public String Longitude;
    @b_2(value="Zip")
    public String Zip;
    @b_2(value="Timezone")
    public String Timezone;
    @b_2(value="County")
    public String County;

    public IPInfo(){

    }
}
