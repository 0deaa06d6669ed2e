/*
 * Serializable Gson holder for a location record whose JSON keys are capitalized. Implementing
 * Serializable lets an instance travel in an Intent extra or a Bundle.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class IPInfo  implements Serializable {

    @SerializedName(value="Region")
    public String Region;
    @SerializedName(value="Country")
    public String Country;
    @SerializedName(value="IPAddress")
    public String IPAddress;
    @SerializedName(value="City")
    public String City;
    /**
     * Coordinates are kept as Strings, like every field here, so callers must parse them before
     * doing any math.
     */
    @SerializedName(value="Latitude")
    public String Latitude;
    @SerializedName(value="Longitude")
    public String Longitude;
    @SerializedName(value="Zip")
    public String Zip;
    @SerializedName(value="Timezone")
    public String Timezone;
    @SerializedName(value="County")
    public String County;

    public IPInfo(){

    }
}
