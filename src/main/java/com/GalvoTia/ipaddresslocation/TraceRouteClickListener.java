/*
 * Starts a trace route when clicked. It sets the tracing text, then runs TaskRunnable with kind 0
 * on a new thread, passing the input field and textView.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class TraceRouteClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView textView;
    public final TextInputEditText input;

    public TraceRouteClickListener(TextView textView, MainActivity activity, TextInputEditText input) {
        this.activity = activity;
        this.textView = textView;
        this.input = input;      
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        String tracingText = context.getString(R.string.tool_tracing);
        textView.setText(tracingText);
        (new Thread(new TaskRunnable(context, input, textView, 0))).start();
    }
}
