/*
 * Runs the system ping against the tools sheet's target, collects all of its output and posts it
 * to the result view on the UI thread. Any failure posts a MultiTaskRunnable with the exception
 * instead.
 */
package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class PingRunnable implements Runnable {
    public final MainActivity activity;
    public final TextInputEditText input;
    public final TextView output;

    public PingRunnable(TextView output, MainActivity activity, TextInputEditText input) {
        this.activity = activity;
        this.input = input;
        this.output = output;
    }

    @Override
    public final void run() {
        try {
            String target = input.getText().toString();
            // An empty field pings 8.8.8.8.
            if (target.isEmpty()) target = "8.8.8.8";
            // -c 4 makes ping stop after four requests, so the read loop below ends. The array
            // form passes the target as one argument, with no shell parsing.
            Process process = Runtime.getRuntime().exec(new String[] {"ping", "-c", "4", target});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                sb.append(line).append("\n");
            }
            reader.close();
            // The text is posted in one piece once the output stream ends, because views may only
            // be changed on the UI thread.
            activity.runOnUiThread(new UiUpdateRunnable(0, output, sb.toString()));
        } catch (Exception e) {
            activity.runOnUiThread(new MultiTaskRunnable(activity, output, e, 0));
        }
    }
}
