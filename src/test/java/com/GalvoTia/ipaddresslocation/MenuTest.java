/*
 * Drives the main screen's menu the way a user does: the fab opens a bottom sheet, a row is
 * clicked by its visible title, and the started activity is read back from Robolectric's record of
 * started intents. The tests cover where each menu row leads, the support-mail dialog's sending,
 * refusal and pause after a send, the two-press back exit, and the notification rationale shown at
 * start. Sent mail is checked through the posts the test server records under the support path.
 * Waits go through the inherited idle and idleUntil helpers, so background work and toasts can
 * finish before the checks.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.GalvoTia.defaults.browser.BActivity;
import com.GalvoTia.defaults.subscription.SubscriptionFragment;
import com.GalvoTia.ipaddresslocation.ui.activity.OtherApplicationsFragment;
import com.GalvoTia.ipaddresslocation.ui.activity.Settings;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

import config.PrefsHolder;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    /** Opens a bottom sheet (the main menu from the fab, or any other) and clicks the row with that title. */
    static void choose(BottomSheetMenu sheet, String title) {
        // The sheet must already be open when a row is chosen; a closed sheet fails here rather
        // than at the lookup.
        assertTrue(sheet.isShowing());
        View row = withText(sheet.getWindow().getDecorView(), title);
        // Passing the title as the message makes a failed lookup name the row that was not found.
        assertNotNull(title, row);
        row.performClick();
        // A row click is expected to dismiss the sheet, so the next openMenu call shows a fresh
        // dialog.
        assertFalse(sheet.isShowing());
    }

    static BottomSheetMenu openMenu(MainActivity activity) {
        activity.findViewById(R.id.fab).performClick();
        // Relies on the fab click showing the sheet at once, so the latest dialog Robolectric
        // recorded is that sheet; the cast fails if another dialog was shown last.
        return (BottomSheetMenu) ShadowDialog.getLatestDialog();
    }

    private static Class<?> started(MainActivity activity) throws ClassNotFoundException {
        // Takes the next intent from the shadow's queue, so each call consumes one start; loading
        // the class by its component name lets tests compare with class literals.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainActivity activity = startMain();
        choose(openMenu(activity), "Other apps");
        assertEquals(OtherApplicationsFragment.class, started(activity));
        choose(openMenu(activity), "Remove ads");
        assertEquals(SubscriptionFragment.class, started(activity));
        choose(openMenu(activity), "Settings");
        assertEquals(Settings.class, started(activity));
        choose(openMenu(activity), "Support mail");
        // Support mail opens a dialog held in the activity's dialog field instead of starting an
        // activity, so no started intent is read here.
        assertTrue(activity.dialog.isShowing());
        assertNotNull(activity.dialog.findViewById(R.id.mail1));
        // the B browser heads the menu once the server's flag is on
        PrefsHolder.putBoolean("B", true);
        BottomSheetMenu sheet = openMenu(activity);
        ViewGroup rows = (ViewGroup) withText(sheet.getWindow().getDecorView(), "Support mail").getParent();
        // Five rows with the flag on; index 0 is clicked because the B entry comes first.
        assertEquals(5, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(BActivity.class, started(activity));
    }

    /**
     * Fills both address fields with the same value so they match, sets a fixed subject and taps
     * send; the dialog is returned because the activity's field is cleared once sending ends.
     */
    private static Dialog supportMail(MainActivity activity, String mail, String message) {
        choose(openMenu(activity), "Support mail");
        Dialog dialog = activity.dialog;
        ((EditText) dialog.findViewById(R.id.mail1)).setText(mail);
        ((EditText) dialog.findViewById(R.id.mail2)).setText(mail);
        ((EditText) dialog.findViewById(R.id.subject)).setText("Map");
        ((EditText) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.sendButton).performClick();
        return dialog;
    }

    @Test
    public void supportMailReachesTheServerAndIsReported() {
        MainActivity activity = startMain();
        Dialog dialog = supportMail(activity, "user@example.org", "The map is slow");
        // The send button is already disabled right after the tap, before any reply arrives.
        assertFalse(dialog.findViewById(R.id.sendButton).isEnabled());
        // The toast text is compared exactly, trailing bracket pair included, so the wait ends
        // only on that toast.
        idleUntil(() -> "Your mail is sent.[]".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps every post, so the newest entry is the one this send made.
        List<Map<String, String>> posted = server.posted("/support/sm.php");
        Map<String, String> mail = posted.get(posted.size() - 1);
        // The form arrives under one-letter keys: z holds the address, l the subject, m the
        // message and a the package name.
        assertEquals("user@example.org", mail.get("z"));
        assertEquals("Map", mail.get("l"));
        assertEquals("The map is slow", mail.get("m"));
        assertEquals(activity.getPackageName(), mail.get("a"));
        assertFalse(dialog.isShowing());
        assertNull(activity.dialog);
        // the next dialog waits out the pause after a sent mail
        choose(openMenu(activity), "Support mail");
        // In the new dialog the button starts disabled; that is how the pause shows.
        assertFalse(activity.dialog.findViewById(R.id.sendButton).isEnabled());
    }

    @Test
    public void incompleteSupportMailIsRefused() {
        MainActivity activity = startMain();
        // The post count is taken first, so an unchanged count at the end proves no new post,
        // whatever earlier sends left.
        int before = server.posted("/support/sm.php").size();
        choose(openMenu(activity), "Support mail");
        Dialog dialog = activity.dialog;
        ((EditText) dialog.findViewById(R.id.mail1)).setText("user@example.org");
        ((EditText) dialog.findViewById(R.id.mail2)).setText("other@example.org");
        ((EditText) dialog.findViewById(R.id.message)).setText("Hello");
        dialog.findViewById(R.id.sendButton).performClick();
        // Mismatched addresses end in a toast: the dialog stays open and the button stays enabled
        // for another try.
        assertEquals("The two e-mail addresses differ.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.sendButton).isEnabled());
        // One second of idle gives any background send time to post before the count is compared.
        idle(Duration.ofSeconds(1));
        assertEquals(before, server.posted("/support/sm.php").size());
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press only shows this toast.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // a second press after the three seconds only warns again
        idle(Duration.ofSeconds(4));
        // Four seconds outlasts the window, so this press counts as a first one again; only the
        // press right after it finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedNotificationsGetTheRationaleFirst() {
        // Makes the system report that a rationale should be shown, as it does after an earlier
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // Seeds USAGE_COUNT in the package's default preferences file with commit, so the value is
        // in place before startup runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.GalvoTia.ipaddresslocation_preferences", 0)
                .edit().putLong("USAGE_COUNT", 2).commit();
        MainActivity activity = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notification permission", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // A request was already made at start, but without the notification permission: that one
        // waits for the rationale's answer.
        assertFalse(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short idle lets the request made after the click run before it is read back.
        idle(Duration.ofMillis(10));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
