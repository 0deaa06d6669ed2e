package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.util.Log;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;

import errors.ReviewErrorCodes;
import review.RequestReviewCallback;
import review.ReviewLauncher;
import review.ReviewService;
import services.PlayLogger;
import services.ServiceConnector;
import services.ServiceTask;

import java.util.HashMap;
import java.util.Locale;

/**
 * Reacts to the rating dialog's threshold callback. A rating of four or more starts an in-app
 * review request; lower ratings do nothing here.
 */
public final class RatingThresholdListener implements RatingDialog.Builder.RatingThresholdClearedListener {
    public final MainActivity activity;

    public RatingThresholdListener(MainActivity ratingDialogListener) {
        this.activity = ratingDialogListener;
    }

    @Override
    public final void onThresholdCleared(RatingDialog dialog, float rating, boolean thresholdCleared) {
        // Applies its own cutoff and ignores thresholdCleared. A rating of exactly 4.0 counts.
        if (rating >= 4.0f) {
            dialog.dismiss();
            MainActivity activity = this.activity;
            Context context = activity.mainActivity;
            Context appContext = context.getApplicationContext();
            // Falls back to the activity context when no application context is available.
            if (appContext == null) {
                appContext = context;
            }
            ReviewService reviewInstance = new ReviewService(appContext);
            ReviewLauncher reviewManager = new ReviewLauncher(reviewInstance);
            ReviewService service = reviewManager.service;
            String packageName = service.packageName;
            PlayLogger logger = ReviewService.LOGGER;
            logger.log("requestInAppReview (%s)", packageName);
            ServiceConnector connector = service.connector;
            Task requestReviewFlowTask;
            if (connector == null) {
                // The review service is unavailable, so the request fails right away.
                Object[] logArgs = new Object[0];
                // Level 6 is ERROR, so the line is logged only when the PlayCore tag allows error
                // output.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore",
                            PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", logArgs));
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap messages = ReviewErrorCodes.messages;
                Integer messageKey = -1;
                // With no entry for -1 in messages, the text ends after the colon: "Review
                // Error(-1): ". With an entry, the description and a reference anchor are
                // appended.
                String errorMessage = String.format(locale, "Review Error(%d): %s", errorCode,
                        !messages.containsKey(messageKey) ? ""
                        : (String) messages.get(messageKey)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrorCodes.anchors.get(messageKey) + ")");
                Status status = new Status(-1, errorMessage, null, null);
                // Returns an already-failed task so the same completion listener below handles
                // both the unavailable case and the service call.
                requestReviewFlowTask = Tasks.forException(new ReviewException(status));
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                RequestReviewCallback callback = new RequestReviewCallback(service, source, source);
                ServiceTask serviceTask = new ServiceTask(connector, source, source, callback);
                // The request runs on the connector's handler. source completes when the callback
                // reports a result or an error.
                connector.getHandler().post(serviceTask);
                requestReviewFlowTask = source.getTask();
            }
            // ReviewCompleteListener receives the reviewManager it needs to launch the flow on
            // success.
            requestReviewFlowTask.addOnCompleteListener(new ReviewCompleteListener(this, reviewManager));
        }
    }
}
