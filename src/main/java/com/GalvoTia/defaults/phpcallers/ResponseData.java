/*
 * The Gson target for the sync reply: JSON key response fills response, and key b fills status.
 */
package com.GalvoTia.defaults.phpcallers;

import com.google.gson.annotations.SerializedName;

public class ResponseData {

    @SerializedName("response")
    String response;

    @SerializedName("b")
    String status;
}
