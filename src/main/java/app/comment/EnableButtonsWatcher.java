/*
 * Keeps a row's clear and send buttons enabled only while its reply field has text, updating on
 * each change. getView adds one per new row and sets the same state on each bind.
 */
package app.comment;

import android.text.Editable;
import android.text.TextWatcher;

public final class EnableButtonsWatcher implements TextWatcher {
    public final CommentAdapter.ViewHolder holder;

    public EnableButtonsWatcher(CommentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field through the holder rather than the s argument; both hold the same text.
        if (this.holder.responseText.getText().length() > 0) {
            this.holder.clearButton.setEnabled(true);
            this.holder.sendButton.setEnabled(true);
        } else {
            this.holder.clearButton.setEnabled(false);
            this.holder.sendButton.setEnabled(false);
        }
    }
}
