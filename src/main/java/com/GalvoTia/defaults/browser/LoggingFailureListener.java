/*
 * Failure listener that prints one fixed line to standard output and ignores the exception's
 * contents.
 */
package com.GalvoTia.defaults.browser;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoggingFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        System.out.println("errro");
    }
}
