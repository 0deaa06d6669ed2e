package com.GalvoTia.ipaddresslocation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import es.dmoral.toasty.Toasty;

import review.ReviewFlowInfo;
import review.ReviewLauncher;
import review.ReviewResultReceiver;

/**
 * Second step of the rating flow. If fetching the review info succeeded, it launches the review
 * UI; otherwise it opens the store page.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final RatingThresholdListener parent;
    public final ReviewLauncher reviewManager;

    public ReviewCompleteListener(RatingThresholdListener ratingDialogListener, ReviewLauncher reviewManager) {
        this.parent = ratingDialogListener;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task fetchReviewTask) {
        MainActivity mainActivity = this.parent.activity;
        if (fetchReviewTask.isSuccessful()) {
            ReviewFlowInfo reviewInfo = (ReviewFlowInfo) fetchReviewTask.getResult();
            Activity activity = mainActivity.mainActivity;
            Task launchReviewFlowTask;
            // When the flow is skipped, an already-completed task takes its place, so the listener
            // below is attached the same way on both paths.
            if (reviewInfo.skipsFlow()) {
                launchReviewFlowTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                // Passes the caller's current system UI visibility flags along to the dialog
                // activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                Handler handler = this.reviewManager.handler;
                // The receiver completes taskCompletionSource on the manager's handler when the
                // dialog activity reports back.
                ReviewResultReceiver resultReceiver = new ReviewResultReceiver(handler, taskCompletionSource);
                intent.putExtra("result_receiver", resultReceiver);
                activity.startActivity(intent);
                launchReviewFlowTask = taskCompletionSource.getTask();
            }
            // The outcome of the review flow is not used; the listener only consumes completion.
            launchReviewFlowTask.addOnCompleteListener(new EmptyCompleteListener());
        } else {
            Activity activity = mainActivity;
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.example.ipaddresslocation"));
                activity.startActivity(intent);
            } catch (Exception e) {
                Toasty.error(activity.getApplicationContext(), activity.getString(R.string.google_play_hata_news), Toasty.LENGTH_SHORT).show();
            }
        }
    }

}
