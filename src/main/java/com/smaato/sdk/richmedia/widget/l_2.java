/*
 * Runnable that destroys a RichMediaWebView for kind 0 or sets an AtomicBoolean to true for any
 * other kind. The target is stored untyped and cast only when run.
 */
package com.smaato.sdk.richmedia.widget;

import java.util.concurrent.atomic.AtomicBoolean;

public final class l_2 implements Runnable {
    // Selects which action run() performs.
    public final int a;
    public final Object b;

    /**
     * The target must match the type its kind casts to, or run throws ClassCastException.
     */
    public l_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ((RichMediaWebView) b).destroy();
                return;
            default:
                ((AtomicBoolean) b).set(true);
                return;
        }
    }
}
