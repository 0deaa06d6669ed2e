package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;

import com.applovin.impl.n2_2;

/**
 * Dual-purpose runnable. With taskType 0, first is a TextView and second its new text. Any other
 * value passes both to n2_2.e.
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
            default: {
                n2_2.e((n2_2) first, (Context) second);
            }
        }
    }
}
