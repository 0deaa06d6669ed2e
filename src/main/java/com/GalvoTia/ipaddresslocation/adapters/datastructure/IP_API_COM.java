/*
 * Gson holder for a JSON response with camelCase keys giving an address's location, provider and
 * network.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import com.google.gson.annotations.SerializedName;

public class IP_API_COM {
    /**
     * status is stored as raw text and not checked here. A failed lookup still yields an object,
     * with lat and lon left at 0 when absent.
     */
    @SerializedName(value="status")
    public String status;
    @SerializedName(value="country")
    public String country;
    @SerializedName(value="countryCode")
    public String countryCode;
    @SerializedName(value="region")
    public String region;
    @SerializedName(value="regionName")
    public String regionName;
    @SerializedName(value="city")
    public String city;
    @SerializedName(value="zip")
    public String zip;
    @SerializedName(value="lat")
    public double lat;
    @SerializedName(value="lon")
    public double lon;
    @SerializedName(value="timezone")
    public String timezone;
    @SerializedName(value="isp")
    public String isp;
    @SerializedName(value="org")
    public String org;
    /**
     * The Java field is named as to match the JSON key; as is a legal identifier in Java.
     */
    @SerializedName(value="as")
    public String as;
    @SerializedName(value="query")
    public String query;

    public IP_API_COM(){

    }
}
