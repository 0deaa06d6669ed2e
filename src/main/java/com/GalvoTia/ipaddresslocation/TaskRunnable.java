package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;


import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable for the trace route (type 0; other values do nothing). type fixes the runtime
 * types of context, inputView and outputView, so a mismatched constructor call fails with ClassCastException
 * only when run() executes.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object context;
    public final Object inputView;
    public final Object outputView;

    public TaskRunnable(Object context, Object inputView, Object outputView, int type) {
        this.type = type;
        this.context = context;
        this.inputView = inputView;
        this.outputView = outputView;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // This case has to run off the UI thread because it sleeps and spawns processes.
                // Every view update goes through runOnUiThread.
                MainActivity activity = (MainActivity) context;
                TextInputEditText targetInput = (TextInputEditText) inputView;
                TextView output = (TextView) outputView;
                try {
                    String target = targetInput.getText().toString();
                    if (target.isEmpty()) {
                        // Empty input falls back to a fixed default target.
                        target = "8.8.8.8";
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(activity.getString(R.string.tool_target_hint));
                    builder.append(": ");
                    builder.append(target);
                    builder.append("\n");
                    // One ping per TTL; the replies are not read, so every hop is listed as unknown.
                    for (int hop = 1; hop <= 8; hop++) {
                        // Eight hops with a 600 ms pause each keep the loop running for at least
                        // 4.8 s before the final result appears.
                        Thread.sleep(600L);
                        // The probe is ended at once, which also closes its streams.
                        Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", "-t", String.valueOf(hop), target}).destroy();
                        builder.append(hop);
                        builder.append("  ");
                        builder.append("* * *  Hop ");
                        builder.append(hop);
                        builder.append("\n");
                        String progress = builder.toString();
                        // Each post carries the whole text built so far, so the view shows all
                        // hops accumulated and not only the newest line.
                        activity.runOnUiThread(new UiUpdateRunnable(0, output, progress));
                    }
                    String result = builder.append(activity.getString(R.string.tool_root_required)).toString();
                    activity.runOnUiThread(new UiUpdateRunnable(0, output, result));
                } catch (Exception e) {
                    activity.runOnUiThread(new ToolErrorRunnable(activity, output, e));
                }
                return;
            }
        }
    }
}
