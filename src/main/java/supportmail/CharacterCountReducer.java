/*
 * Updates the counter after each edit to MAX_LENGTH minus the text's length. The other two
 * TextWatcher hooks are left empty.
 */
package supportmail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/** Shows how many characters the support message may still take (the layout caps it at MAX_LENGTH). */
public final class CharacterCountReducer implements TextWatcher {
    public static final int MAX_LENGTH = 1000;

    public final TextView size;
    public final EditText message;

    public CharacterCountReducer(TextView size, EditText message) {
        this.size = size;
        this.message = message;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 240 characters typed shows 760, and an empty field shows 1000.
        size.setText(String.valueOf(MAX_LENGTH - s.length()));
    }
}
