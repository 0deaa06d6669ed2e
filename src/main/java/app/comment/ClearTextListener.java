/*
 * Empties a row's reply field on click; the row's text watcher then sees empty text and disables
 * both buttons.
 */
package app.comment;

import android.view.View;

public final class ClearTextListener implements View.OnClickListener {
    public final CommentAdapter.ViewHolder holder;

    public ClearTextListener(CommentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.responseText.setText("");
    }
}
