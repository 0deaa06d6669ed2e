/*
 * Handles a submitted feedback form from the rating dialog: it marks feedback as shown, then sends
 * the comment in the background through SupportMailSender along with identifiers read from the
 * activity.
 */
package com.GalvoTia.ipaddresslocation;

import com.GalvoTia.defaults.support.SupportMailSender;
import com.codemybrainsout.ratingdialog.RatingDialog;

import config.PrefsHolder;

public final class FeedbackFormListener implements RatingDialog.Builder.RatingDialogFormListener {
    public final MainActivity activity;

    public FeedbackFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFormSubmitted(String feedbackComment) {
        try {
            // Set before sending, so the flag stays true even if the send thread later fails.
            PrefsHolder.putBoolean("feedbackshowed", true);
            // A separate thread keeps the send off the UI thread, and any exception while starting
            // it is swallowed.
            new Thread(new SupportMailSender("no-reply@mailer.example", "Feedback Comment", feedbackComment, activity.uid, activity.versionName, activity.packageName, activity.adStateListener)).start();
        } catch (Exception e) {
        }
    }
}
