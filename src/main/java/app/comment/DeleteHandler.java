/*
 * Applies the server's answer to a delete request on the adapter's list. Each answer takes the
 * oldest entry from pendingDeletes; an error answer drops that entry with an error toast, and any
 * other answer removes either one comment or a whole group, then redraws the list.
 */
package app.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.GalvoTia.ipaddresslocation.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public final class DeleteHandler extends Handler {
    public final CommentAdapter adapter;

    public DeleteHandler(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        Context context = adapter.context;
        ArrayList<CommentGroup> groups = adapter.groups;
        super.dispatchMessage(msg);
        String data = msg.getData().getString("data");
        if (data != null && data.contains("ERROR")) {
            Toasty.error(context, context.getString(R.string.not_delete_subject), 1).show();
            // The failed delete is dropped, so the next reply is matched to its own request.
            adapter.pendingDeletes.poll();
            return;
        }
        String toastMessage = msg.getData().getString("toasty");
        // Poll returns null on an empty queue, in which case the list is left unchanged.
        PendingResponse pending = (PendingResponse) adapter.pendingDeletes.poll();
        // A response index of -1 removes the whole group.
        if (pending != null && pending.responseIndex > -1) {
            // Example: group 1 with one comment and response index 0 removes that comment, finds
            // the list empty and so removes group 1 too.
            groups.get(pending.groupIndex).comments.remove(pending.responseIndex);
            if (groups.get(pending.groupIndex).comments.size() == 0) {
                groups.remove(pending.groupIndex);
            }
        } else if (pending != null && pending.groupIndex > -1) {
            groups.remove(pending.groupIndex);
        }
        // The info toast shows only when the answer carried a message.
        if (toastMessage != null) {
            Toasty.info(context, toastMessage, 0).show();
        }
        adapter.notifyDataSetChanged();
    }
}
