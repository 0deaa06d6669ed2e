/*
 * Item click listener that does nothing. Attaching it gives a list a handler while taps on rows
 * have no effect at the list level.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    public NoOpItemClickListener() {}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
}
