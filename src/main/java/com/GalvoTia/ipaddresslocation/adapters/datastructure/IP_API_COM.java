package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import rc.b_2;

public class IP_API_COM {
    @b_2(value="status")
    public String status;
    @b_2(value="country")
    public String country;
    @b_2(value="countryCode")
    public String countryCode;
    @b_2(value="region")
    public String region;
    @b_2(value="regionName")
    public String regionName;
    @b_2(value="city")
    public String city;
    @b_2(value="zip")
    public String zip;
    @b_2(value="lat")
    public double lat;
    @b_2(value="lon")
    public double lon;
    @b_2(value="timezone")
    public String timezone;
    @b_2(value="isp")
    public String isp;
    @b_2(value="org")
    public String org;
    @b_2(value="as")
    public String as;
    @b_2(value="query")
    public String query;

    public IP_API_COM(){

    }
}
