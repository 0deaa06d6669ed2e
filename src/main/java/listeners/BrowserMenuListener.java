/*
 * Fills the browser's bottom-sheet menu from option_bottom_browser and maps each chosen item id to
 * a WebView or activity action. Ids other than the three handled ones do nothing.
 */
package listeners;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.ui.activity.BrowserActivity;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

/** The in-app browser's back menu: go back a page (or leave at the first one), reload, or close. */
public final class BrowserMenuListener implements BottomSheetMenu.BottomSheetMenuListener {
    public final BrowserActivity activity;
    public final LollipopFixedWebView webView;

    public BrowserMenuListener(BrowserActivity activity, LollipopFixedWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onCreateBottomSheetMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.option_bottom_browser, menu);
    }

    @Override
    public void onBottomSheetMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_browser_back) {
            // A null web view or an empty back history falls through to finishing the activity, so
            // back leaves the screen when there is no page to return to.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.finish();
            }
        } else if (id == R.id.action_browser_reload) {
            // Without a web view, reload does nothing.
            if (webView != null) {
                webView.reload();
            }
        } else if (id == R.id.action_browser_close) {
            activity.finish();
        }
    }
}
