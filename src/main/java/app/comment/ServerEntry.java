package app.comment;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed, so every getter returns null for a value that was never set. Callers unbox
 * with care.
 */
public class ServerEntry {

    @SerializedName("c")
    private String content;

    @SerializedName("i")
    private Integer id;

    @SerializedName("r")
    private Integer rating;

    @SerializedName("s")
    private Integer status;

    @SerializedName("t")
    private Integer time;

    @SerializedName("z")
    private String zone;

    public final String getContent() {
        return this.content;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getRating() {
        return this.rating;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getTime() {
        return this.time;
    }

    public final String getZone() {
        return this.zone;
    }
}
