/*
 * Empties the Support screen's subject field on each click, leaving the other fields untouched.
 */
package app.comment;

import android.view.View;

import com.GalvoTia.defaults.comment.Support;

public final class ClearTextClickListener implements View.OnClickListener {
    public final Support support;

    public ClearTextClickListener(Support support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        support.subjectField.setText("");
    }

}
