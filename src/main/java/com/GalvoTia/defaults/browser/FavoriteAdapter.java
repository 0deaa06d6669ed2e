package com.GalvoTia.defaults.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.GalvoTia.ipaddresslocation.R;

import java.util.List;

/**
 * The favourites list (favoritesB): rows like the downloaded list's, each with a lit star that takes
 * the entry out of the favourites. Only the entries in items (those the filters let through) are
 * shown.
 */
public class FavoriteAdapter extends CoinAdapter {

    public FavoriteAdapter(BActivity context, int layout, List<SavedEntry> items) {
        super(context, layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((ImageView) row.findViewById(R.id.favorite)).setImageResource(android.R.drawable.btn_star_big_on);
        return row;
    }
}
