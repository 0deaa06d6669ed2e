package app.comment;

import android.widget.LinearLayout;

import java.util.ArrayList;

public final class CommentGroup {
    public int id;
    public final ArrayList<Comment> comments = new ArrayList<>();
    public LinearLayout responseLayout;

    /**
     * A group always starts with one comment; its id is the subject's, sent as the parent of replies.
     */
    public CommentGroup(Comment comment) {
        this.comments.add(comment);
    }
}
