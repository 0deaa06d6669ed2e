/*
 * Checks the two paths of the rating dialog shown at startup. A low rating leads to the feedback
 * form, whose text is mailed to the support path. A high rating closes the dialog and opens the
 * app's store page. fifteenthStart seeds the library's session counter in its own preferences
 * file, then looks for the dialog among all shown dialogs. Both paths leave the feedbackshowed
 * flag set.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.codemybrainsout.ratingdialog.RatingDialog;

import config.PrefsHolder;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RatingTest extends AppTest {

    /** The rating dialog asks on the 15th start; the dialog library counts the starts. */
    private static RatingDialog fifteenthStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("RatingDialog", 0)
                .edit().putInt("session_count", 15).commit();
        startMain();
        // Every shown dialog is searched, not only the latest, since another dialog may show after
        // it on the same start.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RatingDialog) return (RatingDialog) dialog;
        }
        throw new AssertionError("no rating dialog");
    }

    @Test
    public void lowRatingSendsTheFeedbackForm() {
        RatingDialog dialog = fifteenthStart();
        // Setting the rating on the bar fires the library's listener as a tap would; two stars
        // leads to the feedback form.
        dialog.getRatingBarView().setRating(2);
        assertTrue(PrefsHolder.getBoolean("feedbackshowed", false));
        ((EditText) dialog.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("More map layers");
        dialog.getFormSumbitTextView().performClick();
        idleUntil(() -> "Your mail is sent.[]".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> posted = server.posted("/support/sm.php");
        Map<String, String> mail = posted.get(posted.size() - 1);
        // The subject is fixed to Feedback Comment, which sets these mails apart from the support
        // dialog's own subject.
        assertEquals("Feedback Comment", mail.get("l"));
        assertEquals("More map layers", mail.get("m"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void highRatingWithoutPlayOpensTheStorePage() {
        RatingDialog dialog = fifteenthStart();
        // Taken before rating, because the store intent is read from the main activity's started
        // intents.
        MainActivity activity = MainActivity.instance;
        dialog.getRatingBarView().setRating(5);
        assertFalse(dialog.isShowing());
        Intent[] store = new Intent[1];
        idleUntil(() -> {
            Intent next;
            // Drains every started intent on each poll and keeps the last ACTION_VIEW one, since
            // other starts may come first; the one-slot array lets the lambda keep it.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) store[0] = next;
            }
            return store[0] != null;
        });
        assertEquals("market://details?id=com.GalvoTia.ipaddresslocation", store[0].getData().toString());
        assertTrue(PrefsHolder.getBoolean("feedbackshowed", false));
    }
}
