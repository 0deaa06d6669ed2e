package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.c5_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.p5_2;
import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.material.textfield.TextInputEditText;

import functions.Producer;
import futures.FutureBridge;
import serial.QueuedRunnable;
import serial.SerialExecutor;
import serial.TaskQueue;
import uithread.ProgressTextRunnable;
import uithread.ResultTextRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One runnable shared by several unrelated jobs. taskType picks the job and fixes the runtime
 * types of first, second and third, so a mismatched constructor call fails with ClassCastException
 * only when run() executes.
 */
public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object obj1, Object obj2, Object obj3, int type) {
        this.taskType = type;
        this.first = obj1;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                // This case has to run off the UI thread because it sleeps and spawns processes.
                // Every view update goes through runOnUiThread.
                MainActivity activity = (MainActivity) first;
                TextInputEditText targetInput = (TextInputEditText) second;
                TextView output = (TextView) third;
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
                        Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", "-t", String.valueOf(hop), target});
                        builder.append(hop);
                        builder.append("  ");
                        builder.append("* * *  Hop ");
                        builder.append(hop);
                        builder.append("\n");
                        String progress = builder.toString();
                        // Each post carries the whole text built so far, so the view shows all
                        // hops accumulated and not only the newest line.
                        activity.runOnUiThread(new ProgressTextRunnable(1, output, progress));
                    }
                    String result = builder.append(activity.getString(R.string.tool_root_required)).toString();
                    activity.runOnUiThread(new ResultTextRunnable(1, output, result));
                } catch (Exception e) {
                    activity.runOnUiThread(new ToolErrorRunnable(activity, output, e));
                }
                return;
            }
            case 1: {
                p5_2.e((p5_2) first, (d5_2) second, (c5_2.a_2) third);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) first, (com.applovin.impl.sdk.ad.b_2) second, (Context) third);
                return;
            }
            case 3: {
                t2_2.h((AppLovinAdViewEventListener) first, (AppLovinAd) second, (AppLovinAdView) third);
                return;
            }
            case 4: {
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnableHead = (Runnable) second;
                TaskQueue.Entry tailTask = (TaskQueue.Entry) third;
                // The queued work is handed to the executor held by serialExecutor and is not run
                // on this thread.
                serialExecutor.executor.execute(new QueuedRunnable(0, runnableHead, tailTask));
                return;
            }
            default: {
                AtomicBoolean isTaskStopped = (AtomicBoolean) first;
                FutureBridge.ResultCallback callback = (FutureBridge.ResultCallback) second;
                Producer backgroundTask = (Producer) third;
                // Once the flag is set, the producer is skipped and neither callback method is
                // called.
                if (!isTaskStopped.get()) {
                    try {
                        callback.onResult(backgroundTask.invoke());
                        return;
                    } catch (Throwable error) {
                        callback.onError(error);
                        return;
                    }
                }
                return;
            }
        }
    }
}
