/*
 * Keeps the clear and send buttons of a Support screen enabled only while its subject field holds
 * text.
 */
package app.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.GalvoTia.defaults.comment.Support;

public final class ButtonEnableWatcher implements TextWatcher{
    public final Support support;

    public ButtonEnableWatcher(Support support) {
        this.support = support;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads subjectField rather than s, so the result depends on that field alone; e.g.
        // deleting the last character leaves length 0 and disables both buttons.
        if (support.subjectField.getText().length() > 0){
            support.clearButton.setEnabled(true);
            support.sendButton.setEnabled(true);

        }
        else {
            support.clearButton.setEnabled(false);
            support.sendButton.setEnabled(false);
        }

    }

}
