/*
 * Forwards each accepted value, by a constructor-fixed kind, to a static helper, a click listener
 * or a VAST builder setter after casting. Kinds 0 through 4 are explicit; every other kind goes to
 * the VastTreeParser branch.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.ArrayList;
import java.util.List;

public final class ParseConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ParseConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityLifecycle.b((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ((EventListener) this.target).onAdClicked((InterstitialAd) obj);
                return;
            case 2:
                // The target list is passed with each Exception, and this instance reuses the same
                // list on every call.
                AdParser.d((ArrayList) this.target, (Exception) obj);
                return;
            case 3:
                ((com.smaato.sdk.video.vast.model.Icon.Builder) this.target).setProgram((String) obj);
                return;
            case 4:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setType((String) obj);
                return;
            default:
                // Any kind other than 0 through 4 arrives here, with a List target.
                VastTreeParser.e((List) this.target, (Exception) obj);
                return;
        }
    }
}
