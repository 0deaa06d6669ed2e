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
        BActivity a = activity;
        Boolean allowPopup = a.popupChoices.get(a.selectedEntry.link);
        if (a.selectedEntry.openMode != 1) {
            // A stored false shows the check box and refuses the window.
            if (allowPopup != null && !allowPopup) {
                a.popupCheckBox.setVisibility(View.VISIBLE);
                a.popupCheckBox.setChecked(false);
                a.popupCheckBox.bringToFront();
                return false;
            }
            // Only a missing choice reaches here true, since false already returned; ask through
            // the menu and refuse this window.
            if (allowPopup == null || !allowPopup) {
                new BottomSheetMenu.Builder(a.self, new BottomSheetListener(a)).show();
                return false;
            }
        }
        a.popupCheckBox.setVisibility(View.GONE);
        // The new popup view and dialog replace whatever the activity fields held.
        a.popupWebView = new LollipopFixedWebView(a.self);
        a.popupWebView.setVerticalScrollBarEnabled(false);
        a.popupWebView.setHorizontalScrollBarEnabled(false);
        a.popupWebView.setWebViewClient(new WebViewClient());
        a.popupWebView.setWebChromeClient(new WebChromeClient());
        a.popupWebView.getSettings().setJavaScriptEnabled(true);
        a.popupWebView.getSettings().setSavePassword(true);
        a.popupWebView.getSettings().setSaveFormData(true);
        a.popupWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        a.popupDialog = new AlertDialog.Builder(a, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        a.popupDialog.setTitle("");
        a.popupDialog.setView(a.popupWebView);
        a.popupDialog.setButton(a.getText(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                a.popupWebView.destroy();
                dialog.dismiss();
            }
        });
        // However the dialog goes (button, back key, outside touch), its own popup view goes with it.
        final WebView popupView = a.popupWebView;
        a.popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                popupView.destroy();
            }
        });
        a.popupDialog.show();
        // Clearing these flags lets the web view in the dialog take focus and raise the keyboard.
        a.popupDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(a.popupWebView, true);
        // Hands the new view to the opener; returning true tells WebView a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(a.popupWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Each step is guarded on its own, so a failed destroy still dismisses the dialog.
        BActivity a = activity;
        try {
            if (a.popupWebView != null)
                a.popupWebView.destroy();
        } catch (Exception e) {
        }
        try {
            if (a.popupDialog != null)
                a.popupDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        BActivity a = activity;
        // The bar is shown again only for a load still in progress.
        if (a.progressBar.getVisibility() == View.GONE && newProgress < 100) {
            a.progressBar.setVisibility(View.VISIBLE);
            a.progressBar.bringToFront();
        }
        a.progressBar.setProgress(newProgress);
        // At 100 the bar hides and resets, so the next load starts from zero.
        if (newProgress == 100) {
            a.progressBar.setVisibility(View.GONE);
            a.progressBar.setProgress(0);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Page alerts, confirms and prompts are cancelled unseen; returning true suppresses the
        // default dialog.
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
