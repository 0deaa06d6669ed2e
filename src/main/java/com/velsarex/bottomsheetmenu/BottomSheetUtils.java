package com.velsarex.bottomsheetmenu;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public class BottomSheetUtils {

    /**
     * Set menu item icon color.
     * @param menuItem menu item.
     * @param color color value to tint the icon with.
     */
    public static void setMenuItemIconTint(MenuItem menuItem, int color) {
        // The icon must be non-null; mutate() limits the tint to this drawable rather than every
        // item sharing its state.
        Drawable iconDrawable = menuItem.getIcon().mutate();
        DrawableCompat.setTint(iconDrawable, color);
        menuItem.setIcon(iconDrawable);
    }

    /**
     * Set menu item text color.
     * @param menuItem menu item.
     * @param color color value for the title text.
     */
    public static void setMenuItemTextColor(MenuItem menuItem, int color) {
        // ForegroundColorSpan takes a color int, so color must already be a resolved color. The
        // span covers the whole title.
        SpannableString itemTitle = new SpannableString(menuItem.getTitle());
        itemTitle.setSpan(
            new ForegroundColorSpan(color),
            0,
            itemTitle.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        menuItem.setTitle(itemTitle);
    }
}
