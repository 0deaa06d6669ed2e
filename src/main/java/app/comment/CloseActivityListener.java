/*
 * Finishes the screen when the bound view is clicked, through the Support instance given at
 * construction.
 */
package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;

public final class CloseActivityListener implements View.OnClickListener {
    public final Support support;

    public CloseActivityListener(Support support) {
        this.support = support;
    }

    @Override
    public final void onClick(View view) {
        this.support.finish();
    }
}
