/*
 * Starts the in-app review when the rating dialog reports at least four stars. It closes the
 * dialog, requests a review flow from a ReviewManager and passes the result to
 * ReviewCompleteListener together with that manager.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.util.Log;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.HashMap;
import java.util.Locale;

public final class RatingThresholdListener implements RatingDialog.Builder.RatingThresholdClearedListener {
    public final MainActivity activity;

    public RatingThresholdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared) {
        // Lower ratings, e.g. 3.5, are ignored here.
        if (rating >= 4.0f) {
            dialog.dismiss();
            MainActivity activity = this.activity;
            Context context = activity.mainActivity;
            Context appContext = context.getApplicationContext();
            // Falls back to the activity's own context if no application context is returned.
            if (appContext == null) {
                appContext = context;
            }
            ReviewManager reviewManager = ReviewManagerFactory.create(appContext);
            Task requestReviewFlowTask;
            // Without the Play Store the task fails, and ReviewCompleteListener opens the store
            // page instead.
            requestReviewFlowTask = reviewManager.requestReviewFlow();
            // The same manager is passed on so the second step launches the flow it requested.
            requestReviewFlowTask.addOnCompleteListener(new ReviewCompleteListener(this, reviewManager));
        }
    }
}
