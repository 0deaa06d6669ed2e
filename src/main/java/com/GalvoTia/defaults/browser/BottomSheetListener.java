/*
 * Drives the bottom sheet that BrowserChromeClient shows when a page first tries to open a popup.
 * It inflates the option_bottom_webview menu and records, for the link of the activity's selected
 * entry, whether popups from that link are allowed.
 */
package com.GalvoTia.defaults.browser;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.GalvoTia.ipaddresslocation.R;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

public final class BottomSheetListener implements BottomSheetMenu.BottomSheetMenuListener {
    public final BActivity activity;

    public BottomSheetListener(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomSheetMenuItemSelected(MenuItem item) {
        HashMap<String, Boolean> map = activity.popupChoices;
        // Disable stores false and enable stores true for the selected link in popupChoices, which
        // onCreateWindow reads on the next popup. The blocked option only shows a toast and
        // changes nothing. Any other id does nothing.
        switch (item.getItemId()) {
            case R.id.action_disable:
                Toasty.normal(activity.self, activity.getString(R.string.popup_disabled)).show();
                map.put(activity.selectedEntry.link, false);
                break;
            case R.id.action_enable:
                Toasty.warning(activity.self, activity.getString(R.string.popup_enabled)).show();
                map.put(activity.selectedEntry.link, true);
                break;
            case R.id.action_disable_blocked:
                Toasty.normal(activity.self, activity.getString(R.string.popup_enabled_blocked)).show();
                break;
        }
    }

    @Override
    public void onCreateBottomSheetMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.option_bottom_webview, menu);
    }
}
