/*
 * Adapts a list of SavedEntry values to list rows. getView reuses or inflates a row, fills it
 * through bindRow and points its star at toggleFavorite. bindRow sets the name and text, then
 * shows the icon from a cached file or downloads it into that file from the storage reference.
 * toggleFavorite flips the entry's membership in the saved favourites, copies the flag into
 * AppConfig.coins and asks the activity to rebuild its lists. getCount and getItem read items,
 * while allItems keeps the list the adapter was built with.
 */
package com.GalvoTia.defaults.browser;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import config.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The downloaded list: one row per entry with its icon, name, text and a star that adds the entry
 * to the favourites or takes it out. Only the entries in items (those the filters let through)
 * are shown.
 */
public class CoinAdapter extends BaseAdapter {
    /**
     * The constructor leaves this null, so it must be assigned before setFilter is called.
     */
    public HashMap<String, Boolean> filters;
    public HashMap<String, Boolean> states;
    public List<SavedEntry> items;
    public List<SavedEntry> allItems;
    public BActivity context;
    /**
     * When null, icons not yet cached in files/ are never fetched, and those rows stay without an
     * icon.
     */
    public StorageReference storageReference;
    public LinkedList<SavedEntry> favorites;
    public final int layout;

    public CoinAdapter(BActivity context, int layout, List<SavedEntry> items) {
        this.context = context;
        this.layout = layout;
        this.items = items;
        // Both fields start as the same list object, so a later reassignment of items leaves
        // allItems pointing at the original list.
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
        // Uses the entry's own id rather than its position, so an entry keeps its id when the
        // shown subset changes.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        final SavedEntry entry = items.get(position);
        bindRow(context, storageReference, row, entry);
        ImageView star = row.findViewById(R.id.favorite);
        // Boolean.TRUE.equals treats a null flag as not favourite, so the star shows off.
        star.setImageResource(Boolean.TRUE.equals(entry.favorite) ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // The listener is set again on every bind, so a recycled row's star acts on the entry it
        // shows now.
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite(context, entry);
            }
        });
        return row;
    }

    /** Name, text and icon of one row; the icon is fetched from storage once and kept in files/. */
    static void bindRow(BActivity context, StorageReference storageReference, View row, SavedEntry entry) {
        TextView name = row.findViewById(R.id.name);
        TextView description = row.findViewById(R.id.description);
        final ImageView icon = row.findViewById(R.id.icon);
        name.setText(entry.name);
        // Builds the text from the description and note: "A" and "B" give "A\nB", a null
        // description with note "B" gives "B", and an empty note adds nothing.
        String text = entry.description != null ? entry.description : "";
        if (entry.note != null && entry.note.length() > 0) {
            text = text.length() > 0 ? text + "\n" + entry.note : entry.note;
        }
        description.setText(text);
        // Clears the recycled row's old icon before a download that may take a while.
        icon.setImageDrawable(null);
        final String imageUrl = entry.imageUrl;
        // The tag records which icon this row wants now; the download callback compares against
        // it.
        icon.setTag(imageUrl);
        // An entry with a null or empty imageUrl shows no icon.
        if (imageUrl == null || imageUrl.length() == 0) {
            return;
        }
        // The cache name flattens the path, so "img/x.png" is stored as "B_icon_img_x.png".
        final File iconFile = new File(context.getFilesDir(), "B_icon_" + imageUrl.replace('/', '_'));
        if (iconFile.exists()) {
            icon.setImageURI(Uri.fromFile(iconFile));
        } else if (storageReference != null) {
            // Downloads straight into the cache file, so later binds find it with exists().
            storageReference.child(imageUrl).getFile(iconFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // the row may show another entry by now
                    if (imageUrl.equals(icon.getTag())) {
                        icon.setImageURI(Uri.fromFile(iconFile));
                    }
                }
            });
        }
    }

    /** Adds the entry to favoritesB or takes it out (by id), then rebuilds the lists. */
    static void toggleFavorite(BActivity context, SavedEntry entry) {
        // Reads the stored favourites fresh and removes only the first one whose id matches; with
        // no match the entry is appended.
        LinkedList<SavedEntry> favorites = FileStore.loadFavorites();
        boolean removed = false;
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).id == entry.id) {
                favorites.remove(i);
                removed = true;
                break;
            }
        }
        if (!removed) {
            favorites.add(entry);
        }
        FileStore.saveFavorites(favorites);
        entry.favorite = !removed;
        // When AppConfig.coins is null, the favourites file and this entry's flag still change,
        // but no list is rebuilt.
        if (AppConfig.coins != null) {
            for (SavedEntry coin : AppConfig.coins) {
                // Every coin with the same id gets the new flag, so duplicate ids stay in step.
                if (coin.id == entry.id) {
                    coin.favorite = !removed;
                }
            }
            context.refreshLists();
        }
    }
}
