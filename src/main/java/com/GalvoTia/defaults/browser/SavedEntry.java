/*
 * Gson model for one list entry, used by the downloaded list and by saved favourites and custom
 * links. The JSON uses short keys.
 */
package com.GalvoTia.defaults.browser;

import com.google.gson.annotations.SerializedName;

public class SavedEntry {
    @SerializedName("c") public int currency;

    @SerializedName("r") public int reward;

    @SerializedName("g") public int timer;

    @SerializedName("t") public String name;

    @SerializedName("l") public String link;

    @SerializedName("d") public String description;

    /**
     * BrowserChromeClient reads this field. A value of 1 lets popups open without asking.
     */
    @SerializedName("p") public int openMode;

    @SerializedName("o") public String imageUrl;

    @SerializedName("v") public Boolean visible;

    /**
     * Gson uses the implicit no-arg constructor, so this is false when the JSON has no "f" key. In
     * contrast, visible stays null when its key is absent.
     */
    @SerializedName("f") public Boolean favorite = false;

    @SerializedName("a") public String type;

    @SerializedName("i") public int id;

    @SerializedName("x") public String note;

    @SerializedName("js") public String[] scripts;
}
