/*
 * Failure listener that swallows every exception and takes no action.
 */
package com.GalvoTia.defaults.browser;

import com.google.android.gms.tasks.OnFailureListener;

public final class EmptyFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {

    }
}
