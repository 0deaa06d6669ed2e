/*
 * Drives the Support screen's comment threads end to end under Robolectric against the `server`
 * that AppTest provides. Each test seeds comments with `server.addComment` or writes them through
 * the UI, opens the screen with `open()`, then checks the adapter's groups, the latest toast and
 * the forms posted to comment_writer.php and comment_selector.php. The helpers wrap single UI
 * steps: `row()` scrolls a group into view, `reply()` sends a response through a row's popup menu,
 * and `confirm()` accepts a dialog. `pick()` and `confirm()` act on the latest popup or dialog, so
 * each must follow the click that shows it. The `@Before` step gives every test its own UID and
 * account, which keeps one test's comments out of another's list.
 */
package com.GalvoTia.defaults.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.AppTest;
import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.comment.CommentAdapter;
import config.AppConfig;
import config.PrefsHolder;
import standin.server.StandInServer;

public class CommentsTest extends AppTest {
    /**
     * Random per test; it is both the stored UID and the local part of the account address, so the
     * expected writer payload can be rebuilt from it.
     */
    private String uid;

    @Before
    public void signedInUser() {
        // MainActivity writes the UID and the package name on the app's first start; a new UID keeps each test's comments apart
        uid = UUID.randomUUID().toString();
        PrefsHolder.init(RuntimeEnvironment.getApplication());
        PrefsHolder.putString("UID", uid);
        PrefsHolder.putString("packagename", "com.GalvoTia.ipaddresslocation");
        // Drops any account left by an earlier test before creating this test's account, whose
        // address the writer payload is later checked against.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(uid + "@example.com", "secret1");
    }

    /** Starts the screen as the host does and waits for its list request to be answered. */
    private Support open() {
        // Counting the selector posts before the build lets the wait below tell this screen's list
        // request from earlier ones. For example, with two posts already recorded it waits for a
        // third.
        int asked = server.posted("/comment/comment_selector.php").size();
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        // Both conditions are needed: the post shows the request went out, and the hidden spinner
        // shows its answer was applied to the list.
        idleUntil(() -> server.posted("/comment/comment_selector.php").size() > asked && support.spinner.getVisibility() != View.VISIBLE);
        return support;
    }

    private static CommentAdapter adapter(Support support) {
        return (CommentAdapter) support.commentList.getAdapter();
    }

    /** The texts of the shown groups, each group's comments joined by " / ". */
    private static List<String> shown(Support support) {
        // A group holding "First subject" and "A reply" becomes "First subject / A reply", one
        // string per group in adapter order.
        return adapter(support).groups.stream()
                .map(g -> g.comments.stream().map(c -> c.text).collect(Collectors.joining(" / ")))
                .collect(Collectors.toList());
    }

    /** The list's row for a group, scrolled into view. */
    private static View row(Support support, int position) {
        // A ListView only has child views for visible rows, so the row is selected and layout is
        // given time to run before the child is read.
        support.commentList.setSelection(position);
        idle(Duration.ofMillis(100));
        // `getChildAt` counts from the first visible row. For example, position 3 with first
        // visible position 2 is child 1.
        return support.commentList.getChildAt(position - support.commentList.getFirstVisiblePosition());
    }

    /** The text view of a group row's comment. */
    private static TextView comment(View row, int index) {
        // The `rows` container holds one child per comment of the group, with index 0 being the
        // subject itself.
        return ((ViewGroup) row.findViewById(R.id.rows)).getChildAt(index).findViewById(R.id.commentText);
    }

    private static void writeSubject(Support support, String text) {
        // The wait ends only when a group beyond the current count appears, meaning the server
        // accepted the subject and the list was reloaded.
        int groups = adapter(support).groups.size();
        support.findViewById(R.id.opensubject).performClick();
        support.subjectField.setText(text);
        support.sendButton.performClick();
        idleUntil(() -> adapter(support).groups.size() > groups);
    }

    private static void pick(int itemId) {
        // The listener is invoked directly with the menu's item, so no menu view needs to be
        // clicked.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    private static void reply(View row, String text) {
        // The option button opens the row's popup, and `addresponse` reveals the row's response
        // field and send button.
        row.findViewById(R.id.option).performClick();
        pick(R.id.addresponse);
        ((EditText) row.findViewById(R.id.responseText)).setText(text);
        row.findViewById(R.id.buttonsend).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void twoSubjectsAndAReplyAreWrittenAndListedBack() {
        // The two `writeSubject` calls each wait for the list to grow, so the toast read
        // afterwards belongs to the second one.
        Support support = open();
        writeSubject(support, "First subject");
        // The subject contains "|", the separator of the writer payload; after reloading, its
        // group reads "Second / subject" in `shown()`'s joined form.
        writeSubject(support, "Second | subject");
        assertEquals(support.getString(R.string.create_new_subject), ShadowToast.getTextOfLatestToast());
        // The new-subject form is hidden again once a subject has been sent.
        assertEquals(View.GONE, support.newCommentLayout.getVisibility());
        // the newest group is on top; the reply goes to the first subject, now the second row
        reply(row(support, 1), "A reply");
        idleUntil(() -> adapter(support).groups.get(1).comments.size() == 2);
        assertEquals(support.getString(R.string.create_new_response), ShadowToast.getTextOfLatestToast());

        // Picks, among all recorded writer posts, the one whose decoded data holds the first
        // subject.
        String subject = StandInServer.decodeData(server.posted("/comment/comment_writer.php").stream()
                .map(f -> f.get("data")).filter(d -> StandInServer.decodeData(d).contains("First subject")).findFirst().get());
        // The exact payload: app key, UID, address, text, then the remaining fields, all joined by
        // "|".
        assertEquals(AppConfig.settings.appKey + "|" + uid + "|" + uid + "@example.com|First subject|1|-1|com.GalvoTia.ipaddresslocation|0", subject);
        int firstId = adapter(support).groups.get(1).id;
        // The answer goes in through the server under the first subject's id, with final argument
        // 1, the form the assertions below expect to be right-aligned.
        server.addComment(AppConfig.settings.appKey, uid, firstId, "Support answer", 1);

        // A new screen reloads from the server, so the list reflects stored data rather than the
        // first screen's adapter.
        Support again = open();
        assertEquals(List.of("Second / subject", "First subject / A reply / Support answer"), shown(again));
        // the support's answer is right-aligned
        View answer = (View) comment(row(again, 1), 2).getParent();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iconright).getVisibility());
        assertEquals(View.GONE, answer.findViewById(R.id.iconleft).getVisibility());
    }

    @Test
    public void aCommentAndAGroupAreDeleted() {
        // The returned id is passed as the parent of the replies below, while -1 is what the
        // top-level subjects are added with.
        int first = server.addComment(AppConfig.settings.appKey, uid, -1, "First subject", 0);
        server.addComment(AppConfig.settings.appKey, uid, first, "A reply", 0);
        // a message with an empty bracket pair is a comment like any other
        server.addComment(AppConfig.settings.appKey, uid, first, "Another reply []", 0);
        server.addComment(AppConfig.settings.appKey, uid, -1, "Second subject", 0);
        Support support = open();
        assertEquals(List.of("Second subject", "First subject / A reply / Another reply []"), shown(support));

        // Long-clicking "A reply", the second comment of the lower row, opens that comment's menu.
        comment(row(support, 1), 1).performLongClick();
        pick(R.id.delete);
        confirm();
        // The group drops from three comments to two once the server accepts the deletion.
        idleUntil(() -> adapter(support).groups.get(1).comments.size() == 2);
        assertEquals(support.getString(R.string.delete_subject), ShadowToast.getTextOfLatestToast());

        // The option menu of row 0 ("Second subject") offers `closeresponse`, which removes the
        // whole group, not just one comment.
        row(support, 0).findViewById(R.id.option).performClick();
        pick(R.id.closeresponse);
        confirm();
        idleUntil(() -> adapter(support).groups.size() == 1);

        // A fresh screen shows the deletions were stored on the server.
        assertEquals(List.of("First subject / Another reply []"), shown(open()));
    }

    @Test
    public void anEmptyCommentCannotBeSent() {
        server.addComment(AppConfig.settings.appKey, uid, -1, "A subject", 0);
        Support support = open();
        support.findViewById(R.id.opensubject).performClick();
        // The send button follows the field's text both ways: it is disabled when empty and
        // enabled by one character.
        assertFalse(support.sendButton.isEnabled());
        support.subjectField.setText("x");
        assertTrue(support.sendButton.isEnabled());
        support.subjectField.setText("");
        assertFalse(support.sendButton.isEnabled());

        // The response form of a group row obeys the same rule as the subject form.
        View row = row(support, 0);
        row.findViewById(R.id.option).performClick();
        pick(R.id.addresponse);
        EditText input = row.findViewById(R.id.responseText);
        assertFalse(row.findViewById(R.id.buttonsend).isEnabled());
        input.setText("x");
        assertTrue(row.findViewById(R.id.buttonsend).isEnabled());
        input.setText("");
        assertFalse(row.findViewById(R.id.buttonsend).isEnabled());
    }

    @Test
    public void refusedRequestsLeaveTheListAndTheQueuesRight() {
        server.addComment(AppConfig.settings.appKey, uid, -1, "Kept subject", 0);
        server.addComment(AppConfig.settings.appKey, uid, -1, "Gone subject", 0);
        Support support = open();
        // the same user deletes "Gone subject" on another screen
        Support other = open();
        row(other, 0).findViewById(R.id.option).performClick();
        pick(R.id.closeresponse);
        confirm();
        idleUntil(() -> adapter(other).groups.size() == 1);

        // a reply to the missing subject is refused (NOK) and its button comes back
        View gone = row(support, 0);
        reply(gone, "Lost reply");
        // The wait is on the toast, because a refusal leaves the list unchanged and there is no
        // count to wait on.
        idleUntil(() -> support.getString(R.string.not_add_response_subject).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the send button is enabled again.
        assertTrue(gone.findViewById(R.id.buttonsend).isEnabled());
        // deleting it again is refused too, and the list is left as it was
        gone.findViewById(R.id.option).performClick();
        pick(R.id.closeresponse);
        confirm();
        idleUntil(() -> support.getString(R.string.not_delete_subject).equals(ShadowToast.getTextOfLatestToast()));
        // The refused deletion leaves both groups in the adapter.
        assertEquals(2, adapter(support).groups.size());

        // the next answers are matched to their own requests
        reply(row(support, 1), "Kept reply");
        idleUntil(() -> adapter(support).groups.get(1).comments.size() == 2);
        assertEquals(List.of("Gone subject", "Kept subject / Kept reply"), shown(support));
        comment(row(support, 1), 1).performLongClick();
        pick(R.id.delete);
        confirm();
        // Deleting the reply just sent brings the group back to its single subject comment.
        idleUntil(() -> adapter(support).groups.get(1).comments.size() == 1);
        assertEquals(List.of("Gone subject", "Kept subject"), shown(support));
    }

    @Test
    public void emailSupportOpensTheMailChooser() {
        Support support = open();
        // The support text ends with the configured address. Clicking it starts a chooser wrapping
        // an ACTION_SEND intent, with that address as the first recipient.
        assertTrue(support.supporttext.getText().toString().endsWith(AppConfig.settings.supportEmail));
        support.supporttext.performClick();
        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(AppConfig.settings.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
