package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.widget.TextView;


/**
 * Text runnable. With type 0, view is a TextView and text its new text. Any other
 * value does nothing.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int type;
    public final Object view;
    public final Object text;

    public UiUpdateRunnable(int type, Object view, Object text) {
        this.type = type;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((TextView) view).setText((String) text);
                return;
            }
        }
    }
}
