package com.GalvoTia.ipaddresslocation;

import android.widget.TextView;


import java.util.List;

/**
 * Runs the action of kind 0 only. view and text are cast per kind, so a mismatched pair
 * throws ClassCastException.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object view;
    public final Object text;

    public MultiActionRunnable(int kind, Object view, Object text) {
        this.kind = kind;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 0 only sets text, so posting this runnable to the UI thread is enough to update
            // the view.
            case 0:
                TextView textView = (TextView) view;
                String newText = (String) text;
                textView.setText(newText);
                break;

        }
    }
}
