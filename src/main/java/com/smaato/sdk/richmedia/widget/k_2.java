/*
 * Consumer whose kind picks one of five actions: destroying a web view, finishing a browser
 * session, registering player dependencies, calling a nested player object, or detaching a
 * presenter's view.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class k_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public k_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 3 are explicit and every other value detaches the VastElementPresenter's
        // view.
        switch (a) {
            case 0:
                ((RichMediaWebView) obj).destroy();
                return;
            case 1: {
                // Hands the loaded URL to the URL handler and closes the browser.
                com.smaato.sdk.core.browser.a_2 presenter = (com.smaato.sdk.core.browser.a_2) obj;
                // When f is null, nothing is handled or closed.
                if (presenter.f != null) {
                    BrowserModel model = presenter.b;
                    // A missing URL is only logged as an error; the null check that follows then
                    // skips handling, so no exception is thrown.
                    if (model.g == null) {
                        model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    String url = model.g;
                    if (url != null) {
                        // The URL is handled before the browser is closed, with null for both
                        // remaining arguments.
                        presenter.d.handleUrlOnBackGround(url, null, null);
                        presenter.f.closeBrowser();
                    }
                }
                return;
            }
            case 2:
                DiPlayerLayer.w((DiRegistry) obj);
                return;
            case 3:
                ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) obj).a();
                return;
            default:
                ((VastElementPresenter) obj).detachView();
                return;
        }
    }
}
