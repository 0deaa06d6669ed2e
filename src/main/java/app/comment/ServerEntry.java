package app.comment;

import serial.FieldKey;

/**
 * All fields are boxed, so every getter returns null for a value that was never set. Callers unbox
 * with care.
 */
public class ServerEntry {

    @FieldKey("c")
    private String content;

    @FieldKey("i")
    private Integer id;

    @FieldKey("r")
    private Integer rating;

    @FieldKey("s")
    private Integer status;

    @FieldKey("t")
    private Integer time;

    @FieldKey("z")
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
