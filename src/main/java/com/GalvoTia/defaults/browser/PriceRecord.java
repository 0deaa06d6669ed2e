/*
 * Gson model for a price entry. It maps short JSON keys onto code, name, url, price and the 1-hour
 * and 24-hour changes.
 */
package com.GalvoTia.defaults.browser;

import com.google.gson.annotations.SerializedName;

public class PriceRecord {
    @SerializedName("c") public String code;

    @SerializedName("n") public String name;

    @SerializedName("u")
    String url;

    @SerializedName("p") float price;

    @SerializedName("h24") float change24h;

    @SerializedName("h1") float change1h;
}
