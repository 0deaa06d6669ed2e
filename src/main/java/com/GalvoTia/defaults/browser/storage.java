package com.GalvoTia.defaults.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.List;

/**
 * The favourites list (favoritesB): rows like the downloaded list's; the star takes the entry out
 * of the favourites. Only the entries in items (those the filters let through) are shown.
 */
public class storage extends BaseAdapter {
    public HashMap<String, Boolean> filters;
    public HashMap<String, Boolean> states;
    public List<SavedEntry> items;
    public List<SavedEntry> allItems;
    public BActivity context;
    public StorageReference storageReference;
    public final int layout;

    public storage(BActivity context, int layout, List<SavedEntry> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
        this.allItems = items;
    }

    public void setFilter(String key, Boolean value) {
        filters.put(key, value);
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
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        final SavedEntry entry = items.get(position);
        CoinAdapter.bindRow(context, storageReference, row, entry);
        ImageView star = row.findViewById(R.id.favorite);
        star.setImageResource(android.R.drawable.btn_star_big_on);
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinAdapter.toggleFavorite(context, entry);
            }
        });
        return row;
    }
}
