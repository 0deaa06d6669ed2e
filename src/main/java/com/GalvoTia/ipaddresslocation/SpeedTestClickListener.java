package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import tools.ToolRunnable;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView textView;

    public SpeedTestClickListener(MainActivity activity1, TextView textView1) {
        this.activity = activity1;
        this.textView = textView1;
    }

    @Override
    public final void onClick(View v) {
        MainActivity instance = MainActivity.instance;
        Context context = this.activity;
        String string = context.getString(R.string.tool_speed_test_starting);
        textView.setText(string);
        (new Thread(new ToolRunnable(1, context, textView))).start();
    }
}
