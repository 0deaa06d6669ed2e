/*
 * Empties the reply field of the row holder it was built with whenever the bound button is
 * clicked.
 */
package app.comment;

import android.view.View;

public final class ClearTextButtonListener implements View.OnClickListener {
    public final CommentAdapter.ViewHolder holder;

    public ClearTextButtonListener(CommentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.responseText.setText("");
    }
}
