/*
 * Starts a ping for the entered target when clicked.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class PingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView textView;
    public final TextInputEditText input;

    public PingClickListener(TextView textView, MainActivity activity, TextInputEditText input) {
        this.activity = activity;
        this.textView = textView;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        String string = this.activity.getString(R.string.tool_pinging);
        // The pinging text is set on the UI thread before the worker starts, so PingRunnable's own
        // updates to textView replace it.
        textView.setText(string);
        (new Thread(new PingRunnable(textView, activity, input))).start();
    }
}
