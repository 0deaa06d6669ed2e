/*
 * One request waiting for a server answer, queued by the adapter and matched to its answer in
 * queue order.
 */
package app.comment;

import android.widget.Button;
import android.widget.EditText;

public final class PendingResponse {
    public Comment comment;
    public int groupIndex;
    public EditText input;
    public Button sendButton;
    /**
     * -1 marks a whole-group delete; 0 or more names the single comment DeleteHandler removes.
     */
    public int responseIndex;

    public PendingResponse(Comment comment, int groupIndex, EditText input, Button sendButton) {
        this.responseIndex = -1;
        this.comment = comment;
        this.groupIndex = groupIndex;
        this.input = input;
        this.sendButton = sendButton;
    }

    /**
     * Leaves responseIndex at 0 and every reference null, so callers set each field they need.
     */
    public PendingResponse() {
    }
}
