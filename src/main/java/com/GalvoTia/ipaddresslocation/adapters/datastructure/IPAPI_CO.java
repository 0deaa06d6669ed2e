/*
 * Gson data holder for a JSON object describing an IP address's location, network and country
 * facts. Each field maps to the snake_case JSON key in its annotation and is filled reflectively
 * by Gson into an instance made with the empty constructor.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import com.google.gson.annotations.SerializedName;

public class IPAPI_CO {
    @SerializedName(value="ip")
    public String ip;
    @SerializedName(value="version")
    public String version;
    @SerializedName(value="city")
    public String city;
    @SerializedName(value="region")
    public String region;
    @SerializedName(value="region_code")
    public String region_code;
    @SerializedName(value="country")
    public String country;
    @SerializedName(value="country_name")
    public String country_name;
    @SerializedName(value="country_code")
    public String country_code;
    @SerializedName(value="country_code_iso3")
    public String country_code_iso3;
    @SerializedName(value="country_capital")
    public String country_capital;
    @SerializedName(value="country_tld")
    public String country_tld;
    @SerializedName(value="continent_code")
    public String continent_code;
    /**
     * Primitive fields such as in_eu, latitude and longitude stay false or 0 when their key is
     * absent. A missing value therefore cannot be told apart from a real false or zero.
     */
    @SerializedName(value="in_eu")
    public boolean in_eu;
    @SerializedName(value="postal")
    public String postal;
    @SerializedName(value="latitude")
    public double latitude;
    @SerializedName(value="longitude")
    public double longitude;
    @SerializedName(value="timezone")
    public String timezone;
    /**
     * The UTC offset and the calling code are kept as raw text; nothing here converts them to
     * numbers.
     */
    @SerializedName(value="utc_offset")
    public String utc_offset;
    @SerializedName(value="country_calling_code")
    public String country_calling_code;
    @SerializedName(value="currency")
    public String currency;
    @SerializedName(value="currency_name")
    public String currency_name;
    @SerializedName(value="languages")
    public String languages;
    @SerializedName(value="country_area")
    public double country_area;
    /**
     * An int holds populations up to about 2.1 billion. A larger JSON number would make Gson fail
     * the whole parse rather than just this field.
     */
    @SerializedName(value="country_population")
    public int country_population;
    @SerializedName(value="asn")
    public String asn;
    @SerializedName(value="org")
    public String org;

    @SerializedName(value="network")
    public String network;

    public IPAPI_CO(){

    }
}
