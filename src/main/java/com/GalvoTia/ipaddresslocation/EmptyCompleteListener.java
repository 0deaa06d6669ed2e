package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Attached only so the review-flow task has a completion listener. Its result is deliberately not
 * read.
 */
public final class EmptyCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task requestReviewFlowTask) {
        // Nothing to do when the review flow finishes.
    }
}
