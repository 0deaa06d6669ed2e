package com.GalvoTia.defaults.browser;

import json.FieldKey;

/**
 * JSON uses the short keys given here, not the Java field names.
 */
public class LocationRecord {
    @FieldKey("c") public String countryCode;

    @FieldKey("n") public String cityName;

    @FieldKey("u")
    String url;

    @FieldKey("p") float latitude;

    @FieldKey("h24") float highTemp24;

    @FieldKey("h1") float highTemp;
}
