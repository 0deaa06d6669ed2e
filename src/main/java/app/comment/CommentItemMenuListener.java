/*
 * Carries out the long-press menu for a single comment, acting on the adapter's selectedComment.
 * Delete asks for confirmation in a dialog; on confirm it queues a PendingResponse holding the
 * comment's group and index in pendingDeletes, then sends the comment's server id from a new
 * thread, with the adapter's deleteHandler given to the deleter. Copy puts the comment's text on
 * the clipboard through the adapter's activity. Every item returns true, so the menu treats any
 * click as handled.
 */
package app.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.GalvoTia.defaults.comment.phpcallers.CommentDeleter;
import com.GalvoTia.ipaddresslocation.R;

import config.AppConfig;
import config.PrefsHolder;
import dialog.RateDialog;
import es.dmoral.toasty.Toasty;

import java.util.Calendar;

public final class CommentItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CommentAdapter adapter;

    public CommentItemMenuListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.adapter.context;
        int id = item.getItemId();
        if (id == R.id.delete) {
            RateDialog.Builder builder = new RateDialog.Builder(context);
            builder.icon = R.drawable.ic_action_tick;
            builder.title = context.getString(R.string.delete_subject_delete_response);
            builder.message = context.getString(R.string.delete_subject_question);
            builder.cancelable = true;
            String positiveText = context.getString(R.string.transapp_rater_now);
            RateDialog.ActionListener positiveListener = new RateDialog.ActionListener() {
                @Override
                public final void onAction(Dialog dialog) {
                    String userId = PrefsHolder.prefs.getString("UID", "");
                    Calendar.getInstance().getTime();
                    // The comment is empty; DeleteHandler uses only the indices on the pending
                    // entry.
                    Comment comment = new Comment("");
                    CommentAdapter.CommentPosition commentPosition = adapter.selectedComment;
                    // The no-argument constructor leaves responseIndex at 0, so it is set
                    // explicitly below.
                    PendingResponse pending = new PendingResponse();
                    pending.comment = comment;
                    pending.groupIndex = commentPosition.groupIndex;
                    // A value of 0 or more makes DeleteHandler remove this one comment instead of
                    // the whole group.
                    pending.responseIndex = commentPosition.commentIndex;
                    pending.input = null;
                    pending.sendButton = null;
                    // Queued before the thread starts, so the answer always finds its entry
                    // waiting.
                    adapter.pendingDeletes.add(pending);
                    String appKey = AppConfig.settings.appKey;
                    // The id is looked up when the user confirms; for group 2, comment 1 it is
                    // groups[2].comments[1].id.
                    String commentId = String.valueOf(adapter.groups.get(adapter.selectedComment.groupIndex).comments.get(adapter.selectedComment.commentIndex).id);
                    DeleteHandler handler = adapter.deleteHandler;
                    String toastMessage = adapter.context.getString(R.string.delete_subject);
                    CommentDeleter deleter = new CommentDeleter();
                    deleter.handler = handler;
                    deleter.toastMessage = toastMessage;
                    CommentDeleter.DeleteRequest task = deleter.new DeleteRequest(appKey, userId, commentId);
                    // The request runs off the UI thread; the dialog closes without waiting for
                    // the answer.
                    new Thread(task).start();
                    dialog.dismiss();
                }
            };
            builder.positiveText = positiveText;
            builder.positiveListener = positiveListener;
            String negativeText = context.getString(R.string.transapp_rater_never);
            RateDismissListener negativeListener = new RateDismissListener();
            builder.negativeText = negativeText;
            builder.negativeListener = negativeListener;
            builder.show();
            return true;
        }
        if (id == R.id.copy) {
            Comment comment = this.adapter.groups.get(this.adapter.selectedComment.groupIndex).comments.get(this.adapter.selectedComment.commentIndex);
            String text = comment.text;
            Activity activity = this.adapter.support;
            // Without an activity there is no clipboard to reach, so the item is consumed
            // silently.
            if (activity == null) {
                return true;
            }
            // An empty comment shows the copy-failed toast and nothing is copied.
            if (text.length() == 0) {
                Toasty.normal(context, context.getString(R.string.transcopyfail), 0).show();
                return true;
            }
            // Any exception from the clipboard step is swallowed, and the copied toast still
            // shows.
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("Copy", text);
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
            }
            Toasty.info(context, context.getString(R.string.transcopy), 0).show();
        }
        return true;
    }
}
