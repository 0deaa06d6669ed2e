/*
 * Gson target holding the single "ip" value parsed from a JSON response.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import com.google.gson.annotations.SerializedName;

public class IP {
    @SerializedName(value="ip")
    public String ip;

    public IP(){

    }
}
