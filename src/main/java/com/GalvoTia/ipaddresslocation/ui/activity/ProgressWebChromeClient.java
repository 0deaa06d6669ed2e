/*
 * WebChromeClient that mirrors page load progress on a ProgressBar. It also cancels every
 * JavaScript alert, confirm and prompt, so pages cannot show those dialogs.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {
    // BEGIN_INCLUDE(webview_progress)
    public final ProgressBar progressBar;
    public ProgressWebChromeClient(ProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The bar is revealed only when it is GONE and loading is under 100, and brought to front
        // above the WebView. For example, progress 30 shows it at 30, and progress 100 hides it
        // and resets it to 0 for the next page.
        if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            progressBar.bringToFront();
        }
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(ProgressBar.GONE);
            progressBar.setProgress(0);
        }
    }
    // END_INCLUDE(webview_progress)

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true marks the dialog as handled, and cancel() resolves it as dismissed. So
        // confirm yields false and prompt yields null to the page script.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }
}
