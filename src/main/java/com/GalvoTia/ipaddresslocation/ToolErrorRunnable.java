/*
 * Shows a tool failure in the given view by formatting the exception's message into the tool_error
 * string. TaskRunnable posts it with runOnUiThread, so the view is changed on the UI thread.
 */
package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;

public final class ToolErrorRunnable implements Runnable {
    public final MainActivity activity;
    public final TextView errorView;
    public final Exception error;

    public ToolErrorRunnable(MainActivity activity, TextView errorView, Exception error) {
        this.activity = activity;
        this.errorView = errorView;
        this.error = error;
    }

    @Override
    public final void run() {
        String errorMessage = this.activity.getString(R.string.tool_error, this.error.getMessage());
        this.errorView.setText(errorMessage);
    }
}
