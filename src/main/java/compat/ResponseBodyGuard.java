/*
 * prepare does nothing. openResponseGuard marks the guard open, naming the expected close call.
 */
package compat;

import android.util.CloseGuard;

public final class ResponseBodyGuard {
    public static void prepare() {
    }

    public static void openResponseGuard(CloseGuard guard) {
        guard.open("response.body().close()");
    }
}
