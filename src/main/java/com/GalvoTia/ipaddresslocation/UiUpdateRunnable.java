package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;


/**
 * Text runnable. With taskType 0, first is a TextView and second its new text. Any other
 * value does nothing.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;

    public UiUpdateRunnable(int type, Object obj1, Object obj2) {
        this.taskType = type;
        this.first = obj1;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                ((TextView) first).setText((String) second);
                return;
            }
        }
    }
}
