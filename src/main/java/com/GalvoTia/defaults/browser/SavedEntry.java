package com.GalvoTia.defaults.browser;

import json.FieldKey;

/**
 * Saved as JSON under short keys; changing a key stops older saved files from mapping onto the
 * field.
 */
public class SavedEntry {
    @FieldKey("c") public int categoryId;

    @FieldKey("r") public int rank;

    @FieldKey("g") public int group;

    @FieldKey("t") public String title;

    @FieldKey("l") public String link;

    @FieldKey("d") public String description;

    @FieldKey("p") public int priority;

    @FieldKey("o") public String origin;

    @FieldKey("v") public Boolean visible;

    /**
     * The only Boolean field given an initial value.
     */
    @FieldKey("f") public Boolean favorite = false;

    @FieldKey("a") public String alias;

    @FieldKey("i") public int index;

    @FieldKey("x") public String extra;

    @FieldKey("js") public String[] scripts;
}
