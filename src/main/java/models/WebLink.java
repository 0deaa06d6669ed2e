package models;

import com.google.gson.annotations.SerializedName;

/** A link shown on the main screen and opened in the app's browser. */
public class WebLink {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("jsArray")
    public String[] jsArray;
    @SerializedName("backColor")
    public String backColor;
    @SerializedName("foreColor")
    public String foreColor;
}
