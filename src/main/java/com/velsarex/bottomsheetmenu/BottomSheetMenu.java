/*
 * Shows a bottom-sheet dialog whose rows come from an Android Menu that the caller fills through a
 * listener. Builder.show constructs the dialog, builds its content, then shows it. build creates
 * the Menu by reflection, lets the listener inflate into it, and adds one TextView row per
 * top-level item to a LinearLayout used as content. Tapping a row reports the item to the same
 * listener and dismisses the dialog, and the on-show listener expands the sheet fully.
 */
package com.velsarex.bottomsheetmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.Constructor;

public class BottomSheetMenu extends BottomSheetDialog {

    public interface BottomSheetMenuListener {
        void onCreateBottomSheetMenu(MenuInflater menuInflater, Menu menu);

        void onBottomSheetMenuItemSelected(MenuItem selectedItem);
    }

    /**
     * Pixel size used for both width and height of every row icon.
     */
    private final int mIconSize;
    /**
     * Called without a null check in build and on each click, so it must not be null.
     */
    private final BottomSheetMenuListener mBottomSheetMenuListener;

    public static class Builder {
        private final Context mContext;
        private final BottomSheetMenuListener mBottomSheetMenuListener;

        public Builder(Context context,
                       BottomSheetMenuListener bottomSheetMenuListener) {
            mContext = context;
            mBottomSheetMenuListener = bottomSheetMenuListener;
        }

        /**
         * build runs before show so the content view exists when the dialog appears.
         */
        private BottomSheetMenu create() {
            BottomSheetMenu bottomSheetMenu = new BottomSheetMenu(mContext, mBottomSheetMenuListener);
            bottomSheetMenu.build();
            return bottomSheetMenu;
        }

        public BottomSheetMenu show() {
            BottomSheetMenu bottomSheetMenu = create();
            bottomSheetMenu.show();
            return bottomSheetMenu;
        }
    }

    /**
     * If the Menu cannot be created, no content view is set and the dialog shows empty.
     */
    private void build() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        Menu menu = newMenuInstance(getContext());

        if (menu != null) {
            MenuInflater menuInflater = new MenuInflater(getContext());
            // The listener fills the menu before any rows are made; items added later do not
            // appear.
            mBottomSheetMenuListener.onCreateBottomSheetMenu(
                menuInflater,
                menu
            );

            LinearLayout bottomSheet = (LinearLayout) View.inflate(
                getContext(),
                R.layout.view_bottom_sheet_menu,
                null
            );

            setContentView(bottomSheet);

            // One row per item in menu order; submenus are not expanded into extra rows.
            for (int i = 0; i < menu.size(); i++) {
                bottomSheet.addView(
                    createMenuItemView(
                        layoutInflater,
                        bottomSheet,
                        menu.getItem(i)
                    )
                );
            }
        }
    }

    private View createMenuItemView(LayoutInflater layoutInflater,
                                    ViewGroup parent,
                                    final MenuItem item) {
        // Inflated with the parent for layout params but not attached; build adds it with addView.
        TextView itemView = (TextView) layoutInflater.inflate(
            R.layout.view_bottom_sheet_menu_item,
            parent,
            false
        );

        itemView.setText(item.getTitle());

        // Every item must have an icon, or getIcon returns null and this throws; mutate gives the
        // row its own drawable state.
        Drawable iconDrawable = item.getIcon().mutate();
        // setCompoundDrawables uses the bounds as set, so each icon becomes a square of mIconSize,
        // whatever its aspect ratio.
        iconDrawable.setBounds(0, 0, mIconSize, mIconSize);
        itemView.setCompoundDrawables(iconDrawable, null, null, null);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is reported before the dialog is dismissed.
                mBottomSheetMenuListener.onBottomSheetMenuItemSelected(
                    item
                );
                dismiss();
            }
        });

        return itemView;
    }

    /**
     * Loads a hidden platform class by name; any failure, such as a missing class or constructor,
     * is printed and yields null.
     */
    private Menu newMenuInstance(Context context) {
        try {
            Class<?> menuBuilderClass = Class.forName(
                "com.android.internal.view.menu.MenuBuilder"
            );
            Constructor<?> menuBuilderConstructor =
                menuBuilderClass.getDeclaredConstructor(Context.class);
            return (Menu) menuBuilderConstructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private BottomSheetMenu(Context context,
                            BottomSheetMenuListener bottomSheetMenuListener) {
        super(context);

        mIconSize = context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_menu_item_icon_size);
        mBottomSheetMenuListener = bottomSheetMenuListener;

        // Forces the expanded state on show so long menus appear in full rather than at the
        // default peek height.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                // The sheet container id comes from the Material bottom sheet layout; if absent,
                // the sheet keeps its default state.
                FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
    }
}
