/*
 * Binds each comment group to a list row that stacks its comments under an options icon and a
 * reply box, and ties server round trips back into the list. Sending a reply queues a
 * PendingResponse in pendingAdds and starts a CommentWriter whose answer is handled by addHandler.
 * Deletes queue into pendingDeletes and end at deleteHandler. Both queues are first-in first-out,
 * so each answer is matched to the oldest request still waiting, which relies on answers arriving
 * in the order the requests were sent. The menu listeners read selectedPosition and
 * selectedComment, which the popups set just before they show.
 */
package app.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.defaults.comment.phpcallers.CommentWriter;
import com.GalvoTia.ipaddresslocation.R;

import config.AppConfig;
import config.PrefsHolder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

public final class CommentAdapter extends ArrayAdapter<CommentGroup> {
    public final Context context;
    public final ArrayList<CommentGroup> groups;
    /**
     * Group index of the row whose options icon was last tapped; CommentOptionsMenuListener acts
     * on it.
     */
    public int selectedPosition;
    public final Support support;
    /**
     * Group and comment index of the comment last long-pressed; CommentItemMenuListener acts on
     * it.
     */
    public CommentPosition selectedComment;
    /**
     * Untyped queues of PendingResponse, cast on poll; requests are added at the tail and answers
     * take from the head.
     */
    public final LinkedList pendingAdds = new LinkedList();
    public final LinkedList pendingDeletes = new LinkedList();
    /**
     * Built without a looper, so it binds to the thread that creates the adapter and its messages
     * are handled there.
     */
    public final Handler addHandler = new Handler() {
        @Override
        public final void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // A reply whose data contains ERROR counts as a failure; a null data field is treated
            // as success.
            String data = msg.getData().getString("data");
            if (data != null && data.contains("ERROR")) {
                Toasty.error(context, context.getString(R.string.not_add_response_subject), 1).show();
                // The failed reply is dropped, so the next answer is matched to its own request.
                ((PendingResponse) CommentAdapter.this.pendingAdds.poll()).sendButton.setEnabled(true);
                return;
            }
            String toastMessage = msg.getData().getString("toasty");
            String id = msg.getData().getString("id");
            // The oldest waiting send, carrying the group index, field and button captured when
            // its send button was tapped.
            PendingResponse pending = (PendingResponse) CommentAdapter.this.pendingAdds.poll();
            Comment comment = pending.comment;
            int groupIndex = pending.groupIndex;
            // The reply's id string must be numeric; parseInt throws for null or other text.
            comment.id = Integer.parseInt(id);
            // Appended at the end, so the new reply is drawn as the group's last comment.
            CommentAdapter.this.groups.get(groupIndex).comments.add(pending.comment);
            // The reply box closes after a successful send.
            groups.get(groupIndex).responseLayout.setVisibility(View.GONE);
            pending.sendButton.setEnabled(true);
            Toasty.info(context, toastMessage, 0).show();
            pending.input.setText("");
            // Re-runs getView, which rebuilds the rows and so draws the new comment.
            CommentAdapter.this.notifyDataSetChanged();
        }
    };
    public final DeleteHandler deleteHandler = new DeleteHandler(this);

    /**
     * The first argument serves as context, the third as the activity used for the clipboard; the
     * -1 resource is never inflated because getView builds its own views.
     */
    public CommentAdapter(Support support, ArrayList groups, Support activity) {
        super(support, -1, groups);
        this.context = support;
        this.support = activity;
        // The list the adapter draws from; the handlers edit it and then call
        // notifyDataSetChanged.
        this.groups = groups;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its child views in a ViewHolder tag; a recycled
        // row takes them back from that tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.commentlistview, parent, false);
            holder = new ViewHolder();
            holder.optionIcon = (ImageView) convertView.findViewById(R.id.option);
            holder.responseLayout = (LinearLayout) convertView.findViewById(R.id.responselayout);
            holder.responseText = (EditText) convertView.findViewById(R.id.responseText);
            holder.clearButton = (Button) convertView.findViewById(R.id.buttonclear);
            holder.sendButton = (Button) convertView.findViewById(R.id.buttonsend);
            holder.rows = (LinearLayout) convertView.findViewById(R.id.rows);
            // One watcher per row view, added when the view is made; it refers to this holder.
            holder.responseText.addTextChangedListener(new EnableButtonsWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind because a recycled view may now show a different
        // position.
        holder.clearButton.setOnClickListener(new ClearTextListener(holder));
        // Points the group at the reply box now showing it, so the add-response action and
        // addHandler open and close the right box.
        this.groups.get(position).responseLayout = holder.responseLayout;
        holder.optionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PopupMenu popup = new PopupMenu(CommentAdapter.this.context, v);
                // The icon's tag, set to the position further down, tells the menu which group it
                // acts on.
                CommentAdapter.this.selectedPosition = ((Integer) v.getTag()).intValue();
                popup.getMenuInflater().inflate(R.menu.option_menu_comment, popup.getMenu());
                popup.setOnMenuItemClickListener(new CommentOptionsMenuListener(CommentAdapter.this));
                popup.show();
            }
        });
        // A recycled field keeps text typed for its earlier position, so the buttons are set from
        // the current text.
        if (holder.responseText.getText().length() > 0) {
            holder.clearButton.setEnabled(true);
            holder.sendButton.setEnabled(true);
        } else {
            holder.clearButton.setEnabled(false);
            holder.sendButton.setEnabled(false);
        }
        // The tag carries the group index into the click handler, where it becomes the request's
        // group.
        holder.sendButton.setTag(Integer.valueOf(position));
        final ViewHolder holderForSend = holder;
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewHolder holder = holderForSend;
                // Stays disabled until the answer arrives, so one tap sends one request;
                // addHandler enables it again on success or error.
                holder.sendButton.setEnabled(false);
                final Integer groupPosition = (Integer) view.getTag();
                String replyText = holder.responseText.getText().toString();
                Calendar.getInstance().getTime();
                Comment reply = new Comment(replyText);
                EditText editText = holder.responseText;
                Button button = holder.sendButton;
                final int groupIndex = groupPosition.intValue();
                PendingResponse pending = new PendingResponse(reply, groupIndex, editText, button);
                // Queued before the send starts, so the answer always finds its request waiting.
                CommentAdapter.this.pendingAdds.add(pending);
                String userId = PrefsHolder.prefs.getString("UID", "");
                String appKey = AppConfig.settings.appKey;
                String text = holder.responseText.getText().toString();
                String kind = String.valueOf(0);
                // The group's id is sent as the parent of the new reply.
                String parentId = String.valueOf(CommentAdapter.this.groups.get(groupPosition.intValue()).id);
                String platform = String.valueOf(0);
                Handler handler = CommentAdapter.this.addHandler;
                String msg = CommentAdapter.this.context.getString(R.string.create_new_response);
                new CommentWriter(appKey, userId, "X", text, kind, parentId, "X", platform, handler, msg).send();
            }
        });
        holder.clearButton.setOnClickListener(new ClearTextButtonListener(holder));
        holder.optionIcon.setTag(Integer.valueOf(position));
        // Rows are rebuilt on every bind, dropping views left from the previous position.
        holder.rows.removeAllViews();
        int commentIndex = 0;
        ArrayList<Comment> list = this.groups.get(position).comments;
        for (Comment comment : list) {
            View commentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.commentlistviewitem, (ViewGroup) null);
            View hline = commentView.findViewById(R.id.horizontal_line2);
            ImageView leftLogo = (ImageView) commentView.findViewById(R.id.iconleft);
            ImageView rightLogo = (ImageView) commentView.findViewById(R.id.iconright);
            TextView text = (TextView) commentView.findViewById(R.id.commentText);
            CommentPosition pos = new CommentPosition();
            pos.groupIndex = position;
            // Counts from 0 within the group; with the group index it lets a long-press find the
            // exact comment.
            pos.commentIndex = commentIndex;
            text.setTag(pos);
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    CommentPosition picked = (CommentPosition) v.getTag();
                    CommentAdapter commentAdapter = CommentAdapter.this;
                    commentAdapter.selectedComment = picked;
                    PopupMenu popup = new PopupMenu(commentAdapter.context, v);
                    popup.getMenuInflater().inflate(R.menu.option_menu_comment_single, popup.getMenu());
                    popup.setOnMenuItemClickListener(new CommentItemMenuListener(commentAdapter));
                    popup.show();
                    return true;
                }
            });
            text.setText(comment.text);
            // Gravity 5 and 3 are Gravity.RIGHT and Gravity.LEFT, with only the matching icon
            // shown.
            if (comment.type == 2) {
                rightLogo.setVisibility(View.VISIBLE);
                text.setGravity(5);
                leftLogo.setVisibility(View.GONE);
            } else {
                leftLogo.setVisibility(View.VISIBLE);
                text.setGravity(3);
                rightLogo.setVisibility(View.GONE);
            }
            // Only the first comment hides its divider, so three comments show two separators.
            if (commentIndex == 0) {
                hline.setVisibility(View.GONE);
            }
            holder.rows.addView(commentView);
            commentIndex++;
        }
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        public Button clearButton;
        public ImageView optionIcon;
        public LinearLayout responseLayout;
        public EditText responseText;
        public LinearLayout rows;
        public Button sendButton;
    }

    /**
     * Group index plus index within that group, stored as a tag on each comment's text view.
     */
    public final class CommentPosition {
        public int commentIndex;
        public int groupIndex;
    }
}
