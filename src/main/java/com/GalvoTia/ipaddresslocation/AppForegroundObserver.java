package com.GalvoTia.ipaddresslocation;

import cf.u1_2;

/**
 * accept logs the rate-limit flag. onActivityResult only unboxes its Boolean, so a null argument
 * throws NullPointerException.
 */
public final class AppForegroundObserver implements e.b_2, rf.b_2 {
    @Override
    public void accept(Object o) {
        final Boolean isRateLimited = (Boolean) o;
        String str = "App foreground rate limited ? : " + isRateLimited;
        u1_2.j(str);
    }

    @Override
    public void onActivityResult(Object o) {
        final Boolean isForeground = (Boolean) o;
        MainActivity instance = MainActivity.instance;
        isForeground.booleanValue();
    }
}
