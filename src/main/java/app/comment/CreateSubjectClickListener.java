/*
 * Handles a click that creates a new comment subject: it gathers the stored user id, the signed-in
 * user's email and the stored package name, queues a local CommentGroup for the subject text and
 * sends that text through a CommentWriter wired to support.sendHandler.
 */
package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;
import com.GalvoTia.defaults.comment.phpcallers.CommentWriter;
import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.auth.FirebaseUser;

import java.util.Calendar;

import config.AppConfig;
import config.PrefsHolder;

public final class CreateSubjectClickListener implements View.OnClickListener {
    public final Support support;

    public CreateSubjectClickListener(Support support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        String userid = "", displayName = "", packageName;
        // Disabled first, so the button stays off until other code enables it again, e.g.
        // ButtonEnableWatcher when the subject text changes.
        support.sendButton.setEnabled(false);
        //get user id from sharedpreferences
        userid = PrefsHolder.prefs.getString("UID", "");

        //get currently signed in user
        FirebaseUser user = support.auth.getCurrentUser();

        // With no signed-in user the display name stays empty.
        if (user != null) {
            displayName = user.getEmail();
        }
        packageName = PrefsHolder.prefs.getString("packagename", "");
        CommentWriter commentWriter = new CommentWriter(AppConfig.settings.appKey, userid, displayName, support.subjectField.getText().toString(), String.valueOf(1), "-1", packageName, String.valueOf(0), support.sendHandler, support.getString(R.string.create_new_subject));
        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        final Comment comment = new Comment(support.subjectField.getText().toString());
        CommentGroup group = new CommentGroup(comment);
        // The entry is queued locally before the request goes out.
        support.pendingEntries.add(group);
        commentWriter.send();
    }

}
