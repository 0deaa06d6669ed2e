/*
 * Runs a job chosen by kind with loosely typed fields. Kind 0 writes a tool error into a TextView,
 * and any other kind does nothing.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;


import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Runs the job of kind 0 only. The fields are cast according to kind, so callers must pass
 * types that match it.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object output;
    public final Serializable failure;

    public MultiTaskRunnable(Object activity, Object output, Serializable failure, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.output = output;
        this.failure = failure;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // For kind 0, activity must be a MainActivity, output a TextView and failure an
                // Exception, or the casts throw ClassCastException.
                final Context context = (MainActivity) activity;
                final TextView textView = (TextView) output;
                final Exception exception = (Exception) failure;
                // The exception message fills tool_error's format argument. A null message is
                // formatted as the text "null".
                final String result = context.getString(R.string.tool_error, exception.getMessage());
                textView.setText(result);
            }
            break;

        }
    }

}
