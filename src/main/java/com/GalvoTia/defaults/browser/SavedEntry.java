package com.GalvoTia.defaults.browser;

import com.google.gson.annotations.SerializedName;

/**
 * Saved as JSON under short keys; changing a key stops older saved files from mapping onto the
 * field.
 */
public class SavedEntry {
    @SerializedName("c") public int categoryId;

    @SerializedName("r") public int rank;

    @SerializedName("g") public int group;

    @SerializedName("t") public String title;

    @SerializedName("l") public String link;

    @SerializedName("d") public String description;

    @SerializedName("p") public int priority;

    @SerializedName("o") public String origin;

    @SerializedName("v") public Boolean visible;

    /**
     * The only Boolean field given an initial value.
     */
    @SerializedName("f") public Boolean favorite = false;

    @SerializedName("a") public String alias;

    @SerializedName("i") public int index;

    @SerializedName("x") public String extra;

    @SerializedName("js") public String[] scripts;
}
