package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;

/**
 * Writes the exception's message into the text view through tool_error. The exception must not be
 * null.
 */
public final class ToolErrorRunnable2 implements Runnable {
    public final MainActivity activity;
    public final TextView textView;
    public final Exception exception;

    public ToolErrorRunnable2(MainActivity activity, TextView textView, Exception exception) {
        this.activity = activity;
        this.textView = textView;
        this.exception = exception;
    }

    @Override
    public final void run() {
        MainActivity instance = MainActivity.instance;
        String errorText = this.activity.getString(R.string.tool_error, exception.getMessage());
        textView.setText(errorText);
    }
}
