/*
 * Starts the speed test when clicked. It sets the starting text first, then runs ToolRunnable with
 * kind 1 on a new thread, which is given the same textView.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import tools.ToolRunnable;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView textView;

    public SpeedTestClickListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        String startingText = context.getString(R.string.tool_speed_test_starting);
        textView.setText(startingText);
        (new Thread(new ToolRunnable(1, context, textView))).start();
    }
}
