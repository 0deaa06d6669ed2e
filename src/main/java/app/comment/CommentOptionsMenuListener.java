/*
 * Carries out the options menu of a whole comment group, acting on the adapter's selectedPosition.
 * Add response reveals the group's reply box. Close response asks for confirmation; on confirm it
 * queues a pending entry for the group in pendingDeletes and sends the group's first comment id
 * through a GroupCommentDeleter on a new thread, whose deleter is given the adapter's
 * deleteHandler.
 */
package app.comment;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.GalvoTia.defaults.comment.phpcallers.GroupCommentDeleter;
import com.GalvoTia.ipaddresslocation.R;

import config.AppConfig;
import config.PrefsHolder;
import dialog.RateDialog;

import java.util.Calendar;

public final class CommentOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CommentAdapter adapter;

    public CommentOptionsMenuListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.adapter.context;
        int id = item.getItemId();
        if (id == R.id.addresponse) {
            // The layout is the one getView last bound to this group.
            this.adapter.groups.get(this.adapter.selectedPosition).responseLayout.setVisibility(View.VISIBLE);
            return true;
        }
        // Items other than the two handled ones are consumed with no action.
        if (id != R.id.closeresponse) {
            return true;
        }
        RateDialog.Builder builder = new RateDialog.Builder(context);
        builder.icon = R.drawable.ic_action_tick;
        builder.title = context.getString(R.string.delete_subject_title);
        builder.message = context.getString(R.string.delete_subject_question);
        builder.cancelable = true;
        String positiveText = context.getString(R.string.transapp_rater_now);
        RateDialog.ActionListener positiveListener = new RateDialog.ActionListener() {
            @Override
            public final void onAction(Dialog dialog) {
                String userId = PrefsHolder.prefs.getString("UID", "");
                Calendar.getInstance().getTime();
                // A placeholder; DeleteHandler reads only the pending entry's indices.
                Comment comment = new Comment("");
                // The four-argument constructor leaves responseIndex at -1, so DeleteHandler
                // removes the whole group at this index.
                PendingResponse pending = new PendingResponse(comment, adapter.selectedPosition, null, null);
                adapter.pendingDeletes.add(pending);
                String appKey = AppConfig.settings.appKey;
                // The group's first comment identifies it on the server; with no comments left,
                // get(0) throws.
                String commentId = String.valueOf(adapter.groups.get(adapter.selectedPosition).comments.get(0).id);
                DeleteHandler handler = adapter.deleteHandler;
                String toastMessage = adapter.context.getString(R.string.delete_subject);
                GroupCommentDeleter deleter = new GroupCommentDeleter();
                deleter.handler = handler;
                deleter.toastMessage = toastMessage;
                GroupCommentDeleter.GroupDeleteRequest task = deleter.new GroupDeleteRequest(appKey, userId, commentId);
                // The request runs off the UI thread and the dialog closes without waiting for the
                // answer.
                new Thread(task).start();
                dialog.dismiss();
            }
        };
        builder.positiveText = positiveText;
        builder.positiveListener = positiveListener;
        String negativeText = context.getString(R.string.transapp_rater_never);
        ResponseRateDismissListener negativeListener = new ResponseRateDismissListener();
        builder.negativeText = negativeText;
        builder.negativeListener = negativeListener;
        builder.show();
        return true;
    }
}
