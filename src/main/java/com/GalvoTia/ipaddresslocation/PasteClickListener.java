/*
 * Pastes the clipboard's first item into the IP field when it is exactly a valid IP address, and
 * otherwise shows a fixed info toast. Nothing happens when there is no clipboard or no primary
 * clip.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;
import android.view.View;

import es.dmoral.toasty.Toasty;

public final class PasteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PasteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) return;
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence clipText = clip.getItemAt(0).getText();
            // Non-text clips give null text, which becomes an empty string, fails the match and
            // leads to the toast.
            String text = clipText == null ? "" : clipText.toString();
            if (Patterns.IP_ADDRESS.matcher(text).matches()) {
                activity.ipAddressInput.setText(text);
            } else {
                Toasty.info(activity.mainActivity, "Pano ge\u00e7erli bir IP adresi i\u00e7ermiyor", Toasty.LENGTH_SHORT).show();
            }
        }
    }
}
