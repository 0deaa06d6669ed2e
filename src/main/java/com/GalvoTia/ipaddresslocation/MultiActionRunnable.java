package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;


import java.util.List;

/**
 * Runs the action of kind 0 only. first and second are cast per kind, so a mismatched pair
 * throws ClassCastException.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 only sets text, so posting this runnable to the UI thread is enough to update
            // the view.
            case 0:
                TextView textView = (TextView) first;
                String st = (String) second;
                textView.setText(st);
                break;

        }
    }
}
