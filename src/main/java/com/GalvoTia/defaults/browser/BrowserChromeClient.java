/*
 * Handles browser events for the activity. It decides whether a page may open a popup, hosts
 * allowed popups in a new WebView inside a dialog, drives the progress bar, and silences
 * JavaScript alert, confirm and prompt. The popup decision comes from the selected entry's
 * openMode and the per-link choice in popupChoices, which BottomSheetListener fills. The popup
 * view and dialog are kept on the activity as popupWebView and popupDialog, so onCloseWindow acts
 * on the most recent popup.
 */
package com.GalvoTia.defaults.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.R;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

public final class BrowserChromeClient extends WebChromeClient {
    public final BActivity activity;

    public BrowserChromeClient(BActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // This is null when the user has never chosen for this link. Entries with openMode 1 skip
        // both checks and always get a popup.
        Boolean allowPopup = activity.popupChoices.get(activity.selectedEntry.link);
        if (activity.selectedEntry.openMode != 1) {
            // A stored false shows the checkbox hint, which hides itself after five seconds, and
            // refuses the window. Returning false tells the WebView that no window was created.
            if (allowPopup != null && !allowPopup) {
                activity.popupCheckBox.setVisibility(View.VISIBLE);
                activity.popupCheckBox.setChecked(false);
                activity.popupCheckBox.bringToFront();
                return false;
            }
            // Only null reaches here, because false already returned above. So the first popup for
            // a link opens the choice sheet and is refused, while a stored true falls through to
            // open it.
            if (allowPopup == null || !allowPopup) {
                new BottomSheetMenu.Builder(activity.self, new BottomSheetListener(activity)).show();
                return false;
            }
        }
        activity.popupCheckBox.setVisibility(View.GONE);
        activity.popupWebView = new LollipopFixedWebView(activity.self);
        activity.popupWebView.setVerticalScrollBarEnabled(false);
        activity.popupWebView.setHorizontalScrollBarEnabled(false);
        activity.popupWebView.setWebViewClient(new WebViewClient());
        activity.popupWebView.setWebChromeClient(new WebChromeClient());
        activity.popupWebView.getSettings().setJavaScriptEnabled(true);
        activity.popupWebView.getSettings().setSavePassword(true);
        activity.popupWebView.getSettings().setSaveFormData(true);
        activity.popupWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        activity.popupDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        activity.popupDialog.setTitle("");
        activity.popupDialog.setView(activity.popupWebView);
        activity.popupDialog.setButton(activity.getText(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.popupWebView.destroy();
                dialog.dismiss();
            }
        });
        // However the dialog goes (button, back key, outside touch), its own popup view goes with it.
        final WebView popupView = activity.popupWebView;
        activity.popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                popupView.destroy();
            }
        });
        activity.popupDialog.show();
        // The flags are cleared after show(), once the window exists, so text fields in the popup
        // page can take focus and raise the soft keyboard.
        activity.popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(activity.popupWebView, true);
        // The WebView passes a WebViewTransport in resultMsg.obj. Giving it the new view and
        // sending the message loads the popup there, and returning true confirms the window.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(activity.popupWebView);
        resultMsg.sendToTarget();
        return true;
    }

    /**
     * Runs when the page closes its popup. Each step has its own try, so a failed destroy does not
     * stop the dismiss.
     */
    @Override
    public void onCloseWindow(WebView window) {
        try {
            if (activity.popupWebView != null)
                activity.popupWebView.destroy();
        } catch (Exception e) {
        }
        try {
            if (activity.popupDialog != null)
                activity.popupDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar appears on the first update below 100, and at 100 it is hidden and reset to 0. A
        // load that reports 100 straight away never shows it.
        if (activity.progressBar.getVisibility() == View.GONE && newProgress < 100) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.bringToFront();
        }
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressBar.setProgress(0);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling and returning true consumes the call, so no dialog appears and the page gets
        // the cancel result. Confirm and prompt below do the same.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String response, JsPromptResult result) {
        result.cancel();
        return true;
    }
}
