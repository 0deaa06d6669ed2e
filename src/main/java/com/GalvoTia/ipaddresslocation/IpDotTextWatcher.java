/*
 * beforeTextChanged records whether an edit removes characters, and afterTextChanged acts only on
 * edits that add them. It drops a doubled dot and appends a dot after a third digit in any of the
 * first three octets.
 */
package com.GalvoTia.ipaddresslocation;

import android.text.Editable;
import android.text.TextWatcher;

// Tracks deletions and auto-appends a dot after a 3-digit octet.
public final class IpDotTextWatcher implements TextWatcher {
    public boolean isDeleting;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count > after means more characters are replaced than added, as with backspace.
        this.isDeleting = count > after;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (!this.isDeleting) {
            String text = s.toString();
            if (text.endsWith("..")) {
                // This delete re-enters the watcher as a deletion, so it causes no further edits.
                s.delete(text.length() - 1, text.length());
            } else {
                // The -1 limit keeps a trailing empty part, e.g. "192." gives ["192", ""], so no
                // second dot is added right after one.
                String[] parts = text.split("\\.", -1);
                String last = parts[parts.length - 1];
                if (parts.length < 4 && last.length() == 3) {
                    s.append(".");
                }
            }
        }
    }
}
