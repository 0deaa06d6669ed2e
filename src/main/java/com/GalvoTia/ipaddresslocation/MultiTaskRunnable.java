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
    public final Object first;
    public final Object second;
    public final Serializable third;

    public MultiTaskRunnable(Object first, Object second, Serializable third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Serializable third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 expects the MainActivity, a TextView and an Exception whose message fills the
            // tool_error text.
            case 0: {
                final Context context1 = (MainActivity) first;
                final TextView t = (TextView) second;
                final Exception e = (Exception) third;
                final String result = context1.getString(R.string.tool_error, e.getMessage());
                t.setText(result);
            }
            break;

        }
    }

}
