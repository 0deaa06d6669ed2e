/*
 * Shows the user's saved links, one row with name and link per entry, and lets each row delete its
 * entry. items is the list written back with FileStore.saveCustoms. AddLinkClickListener appends
 * to the same list, and a deletion saves the whole list again before the view redraws.
 */
package com.GalvoTia.defaults.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The user's own links (customsB): name and link per row, and a button that deletes the link and
 * saves the list again.
 */
public class CustomAdapter extends BaseAdapter {
    public HashMap<String, Boolean> states;
    public LinkedList<SavedEntry> items;
    public BActivity context;
    public StorageReference storageReference;
    public final int layout;

    public CustomAdapter(BActivity context, int layout, LinkedList<SavedEntry> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SavedEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        final SavedEntry entry = items.get(position);
        TextView name = row.findViewById(R.id.name);
        TextView link = row.findViewById(R.id.link);
        name.setText(entry.name);
        link.setText(entry.link);
        ImageView delete = row.findViewById(R.id.delete);
        // The listener is set again on each bind, so a recycled row deletes the entry it shows
        // now.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LinkedList.remove(Object) drops only the first element equal to entry.
                items.remove(entry);
                FileStore.saveCustoms(items);
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
