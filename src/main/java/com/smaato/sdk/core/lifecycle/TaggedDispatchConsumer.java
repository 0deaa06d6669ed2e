/*
 * Dispatches one of five actions on the accept argument alone, chosen by a case index fixed in the
 * constructor; unlike the sibling consumers it captures no target. Case 3 and the default both
 * take a DiRegistry and hand it to a module's registration helper. The other cases invoke a
 * callback method or pass a close consumer on.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class TaggedDispatchConsumer implements Consumer {
    public final int caseIndex;

    public TaggedDispatchConsumer(int value) {
        this.caseIndex = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 1:
                InterstitialAdBaseDelegate.invokeCloseConsumer((Consumer) obj);
                return;
            case 2:
                ((RichMediaWebView.Callback) obj).onWebViewLoaded();
                return;
            case 3:
                DiBrowserLayer.registerBrowserDependencies((DiRegistry) obj);
                return;
            default:
                MvvmCommonInterface.registerMvvmDependencies((DiRegistry) obj);
                return;
        }
    }
}
