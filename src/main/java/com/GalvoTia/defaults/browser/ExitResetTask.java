package com.GalvoTia.defaults.browser;

/**
 * Posted two seconds after the first back press: ends the window in which a second press leaves
 * the screen.
 */
public final class ExitResetTask implements Runnable {
    public final BActivity activity;

    public ExitResetTask(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
