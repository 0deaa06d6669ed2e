package com.GalvoTia.defaults.browser;

import com.google.gson.annotations.SerializedName;

/**
 * JSON uses the short keys given here, not the Java field names.
 */
public class LocationRecord {
    @SerializedName("c") public String countryCode;

    @SerializedName("n") public String cityName;

    @SerializedName("u")
    String url;

    @SerializedName("p") float latitude;

    @SerializedName("h24") float highTemp24;

    @SerializedName("h1") float highTemp;
}
