/*
 * Shows the saved search history from the "IP_HISTORY" preference as a sorted list dialog, or an
 * info toast when it is empty. Picking an entry is handled by HistoryItemClickListener, which gets
 * the same array the dialog shows.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import config.PrefsHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HistoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Set<String> fallback = new HashSet<>();
        // The empty fallback makes a missing key behave like an empty history.
        Set<String> set = PrefsHolder.prefs.getStringSet("IP_HISTORY", fallback);
        MainActivity context = this.activity;
        if (set == null || set.isEmpty()) {
            Toasty.info(context.mainActivity, context.getString(R.string.search_history_empty), Toasty.LENGTH_SHORT).show();
        } else {
            // The set is copied into a list because the set returned by SharedPreferences must not
            // be modified, and because a set has no order.
            List<String> list = new ArrayList<>(set);
            Collections.sort(list);
            String[] items = list.toArray(new String[0]);
            AlertDialog.Builder historyDialogBuilder = new AlertDialog.Builder(context.mainActivity);
            String title = context.getString(R.string.search_history_title);
            historyDialogBuilder.setTitle(title);
            // Positions in items match the dialog rows, which is how a tap is mapped back to its
            // address.
            HistoryItemClickListener historyDialogListener = new HistoryItemClickListener(context, items);
            historyDialogBuilder.setItems(items, historyDialogListener);
            String string = context.getString(R.string.close);
            // A null listener makes Close simply dismiss the dialog.
            historyDialogBuilder.setNegativeButton(string, null);
            historyDialogBuilder.create().show();
        }
    }
}
