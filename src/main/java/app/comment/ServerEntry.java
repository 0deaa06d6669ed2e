package app.comment;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed, so every getter returns null for a value that was never set. Callers unbox
 * with care.
 * Keys as comment_selector.php sends them: c text, i id, r parent id (-1 for a subject), s status
 * (1 shown, 0 deleted), t sender type (1 support), z date.
 */
public class ServerEntry {

    @SerializedName("c")
    private String content;

    @SerializedName("i")
    private Integer id;

    @SerializedName("r")
    private Integer parentId;

    @SerializedName("s")
    private Integer status;

    @SerializedName("t")
    private Integer senderType;

    @SerializedName("z")
    private String date;

    public final String getMessage() {
        return this.content;
    }

    public final Integer getId() {
        return this.id;
    }

    public final Integer getParentId() {
        return this.parentId;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final Integer getSenderType() {
        return this.senderType;
    }

    public final String getDate() {
        return this.date;
    }
}
