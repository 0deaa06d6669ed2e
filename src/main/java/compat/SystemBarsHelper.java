/*
 * Makes hidden system bars reappear temporarily on a swipe, using WindowInsetsController (API 30
 * and later).
 */
package compat;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setTransientBars(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
