/*
 * Shows the progress view and starts a fresh FetchPublicIpTask on each click, and the task hides
 * the view again when it finishes.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

public final class FetchIpClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FetchIpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        activity.progressView.setVisibility(View.VISIBLE);
        // A new task is built per click because an AsyncTask instance can be executed only once.
        new FetchPublicIpTask(activity).execute(new Void[0]);
    }
}
