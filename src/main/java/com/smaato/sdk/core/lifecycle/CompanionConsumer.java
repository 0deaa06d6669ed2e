/*
 * Dispatches one Consumer callback by a fixed integer kind, casting the stored target and the
 * incoming value to that kind's types and forwarding them to a static helper, a listener method or
 * a VAST builder setter. Kinds 0 through 7 are explicit, and every other value falls to the
 * default branch. Mismatched types fail with ClassCastException at the cast.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public CompanionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.d((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                InterstitialAdActivity.e((InterstitialAdActivity) this.target, (Boolean) obj);
                return;
            // The listener is the stored target and the ad arrives as the argument.
            case 2:
                ((EventListener) this.target).onCompanionAdClicked((InterstitialAd) obj);
                return;
            case 3:
                // The target is a String here, passed along with each callback.
                BaseWebViewClient.e((String) this.target, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 4:
                ((com.smaato.sdk.video.vast.model.AdSystem.Builder) this.target).setServerName((String) obj);
                return;
            case 5:
                ((com.smaato.sdk.video.vast.model.Companion.Builder) this.target).setTrackingEvents((List) obj);
                return;
            case 6:
                InLineParser.i((List) this.target, (Exception) obj);
                return;
            case 7:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setBitrate((Integer) obj);
                return;
            // Any kind outside 0 through 7 lands here, and the target must be an ArrayList, not
            // just any List.
            default:
                VerificationParser.c((ArrayList) this.target, (Exception) obj);
                return;
        }
    }
}
