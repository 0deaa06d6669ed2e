/*
 * Lets the keyboard's search key run the same query as tapping the query button.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeSearchListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public ImeSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        MainActivity activity = this.activity;
        // 3 is the IME "search" action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.queryButton.performClick();
            // Returning true marks the action as handled, so the default editor behaviour is
            // skipped. Any other action returns false and is left to the system.
            return true;
        }
        return false;
    }
}
