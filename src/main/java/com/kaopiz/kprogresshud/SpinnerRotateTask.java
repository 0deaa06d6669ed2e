/*
 * Each run turns the spinner 30 degrees, wrapping at 360 (330 becomes 0), redraws it, and reposts
 * itself after delay ms while attached.
 */
package com.kaopiz.kprogresshud;

public final class SpinnerRotateTask implements Runnable {

    public final RotatingImageView spinner;

    public SpinnerRotateTask(final RotatingImageView spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void run() {
        spinner.rotation = spinner.rotation + 30;
        spinner.rotation = spinner.rotation < 360 ? spinner.rotation : spinner.rotation - 360;
        spinner.invalidate();
        if (spinner.attached) {
            spinner.postDelayed(this, spinner.delay);
        }
    }
}
