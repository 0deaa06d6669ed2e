/*
 * Finishes the review request. On success it launches the in-app review with the returned
 * ReviewInfo; on failure it opens the app's Play Store page through a market URI, and shows an
 * error toast if that cannot start.
 */
package com.GalvoTia.ipaddresslocation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import es.dmoral.toasty.Toasty;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final RatingThresholdListener parent;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(RatingThresholdListener parent, ReviewManager reviewManager) {
        this.parent = parent;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task fetchReviewTask) {
        MainActivity mainActivity = this.parent.activity;
        if (fetchReviewTask.isSuccessful()) {
            // getResult is read only after isSuccessful, because on a failed task it throws.
            ReviewInfo reviewInfo = (ReviewInfo) fetchReviewTask.getResult();
            Activity activity = mainActivity.mainActivity;
            Task launchReviewFlowTask;
            launchReviewFlowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // The outcome of the review flow is ignored, since EmptyCompleteListener does nothing.
            launchReviewFlowTask.addOnCompleteListener(new EmptyCompleteListener());
        } else {
            Activity activity = mainActivity;
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                Toasty.error(activity.getApplicationContext(), activity.getString(R.string.google_play_hata_news), Toasty.LENGTH_SHORT).show();
            }
        }
    }

}
