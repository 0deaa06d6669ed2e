/*
 * Returns a new android.util.CloseGuard, a platform class available from API 30.
 */
package compat;

import android.util.CloseGuard;

public final class CloseGuardFactory {
    public static CloseGuard create() {
        return new CloseGuard();
    }
}
