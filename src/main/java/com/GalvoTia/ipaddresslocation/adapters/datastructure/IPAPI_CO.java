package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import rc.b_2;

public class IPAPI_CO {
    @b_2(value="ip")
    public String ip;
    @b_2(value="version")
    public String version;
    @b_2(value="city")
    public String city;
    @b_2(value="region")
    public String region;
    @b_2(value="region_code")
    public String region_code;
    @b_2(value="country")
    public String country;
    @b_2(value="country_name")
    public String country_name;
    @b_2(value="country_code")
    public String country_code;
    @b_2(value="country_code_iso3")
    public String country_code_iso3;
    @b_2(value="country_capital")
    public String country_capital;
    @b_2(value="country_tld")
    public String country_tld;
    @b_2(value="continent_code")
    public String continent_code;
    @b_2(value="in_eu")
    public boolean in_eu;
    @b_2(value="postal")
    public String postal;
    @b_2(value="latitude")
    public double latitude;
    @b_2(value="longitude")
    public double longitude;
    @b_2(value="timezone")
    public String timezone;
    @b_2(value="utc_offset")
    public String utc_offset;
    @b_2(value="country_calling_code")
    public String country_calling_code;
    @b_2(value="currency")
    public String currency;
    @b_2(value="currency_name")
    public String currency_name;
    @b_2(value="languages")
    public String languages;
    @b_2(value="country_area")
    public double country_area;
    @b_2(value="country_population")
    public int country_population;
    @b_2(value="asn")
    public String asn;
    @b_2(value="org")
    public String org;

    @b_2(value="network")
    public String network;

    public IPAPI_CO(){

    }
}
