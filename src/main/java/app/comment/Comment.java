/*
 * Holds one comment's text, server id and sender type, as the adapter draws them.
 */
package app.comment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class Comment {
    /**
     * Not final because a local reply starts at -1 and addHandler sets the server's id once the
     * send succeeds.
     */
    public int id;
    public final String text;
    /**
     * The one-argument constructor always sets 1; getView draws type 2 on the right and every
     * other type on the left.
     */
    public final int type;

    public Comment(String message) {
        this.id = -1;
        this.text = message;
        this.type = 1;
        new SimpleDateFormat("yyyyMMddHHmmss");
    }

    public Comment(int id, String message, int type, String date) {
        this.text = message;
        this.type = type;
        this.id = id;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            format.parse(date);
        } catch (ParseException e) {
        }
    }
}
