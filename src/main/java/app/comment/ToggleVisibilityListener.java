/*
 * Shows or hides the Support screen's new-comment layout on each click.
 */
package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;

public final class ToggleVisibilityListener implements View.OnClickListener {
    public final Support support;

    public ToggleVisibilityListener(Support support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE switches to GONE; GONE and INVISIBLE both switch to VISIBLE, so an
        // invisible layout is shown on the first click.
        if (support.newCommentLayout.getVisibility() == View.VISIBLE) {
            support.newCommentLayout.setVisibility(View.GONE);
        } else {
            support.newCommentLayout.setVisibility(View.VISIBLE);
        }
    }

}
