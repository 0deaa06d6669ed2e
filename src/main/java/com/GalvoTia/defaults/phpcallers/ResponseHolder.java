/*
 * A Gson target that holds a single string from the JSON key response and exposes it read-only
 * through getResponse.
 */
package com.GalvoTia.defaults.phpcallers;

import com.google.gson.annotations.SerializedName;

public class ResponseHolder {

    @SerializedName("response")
    private String response;

    public final String getResponse() { return response; }

}
