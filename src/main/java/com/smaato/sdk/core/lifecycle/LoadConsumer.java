/*
 * Routes each accepted value by a constructor-fixed kind to a static helper, a listener or a VAST
 * builder setter, after casting target and value to that kind's types. Kinds 0 through 4 are
 * explicit; others fall to the MediaFile width branch.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;

public final class LoadConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public LoadConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityLifecycle.c((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ((EventListener) this.target).onAdLoaded((InterstitialAd) obj);
                return;
            case 2:
                // Both target and argument are functional values here.
                MraidPresenterImpl.g((Whatever) this.target, (Consumer) obj);
                return;
            case 3:
                // The same StringBuilder target is used on every accept of this instance.
                RichMediaHtmlUtils.c((StringBuilder) this.target, (String) obj);
                return;
            case 4:
                ((com.smaato.sdk.video.vast.model.Icon.Builder) this.target).setDuration((String) obj);
                return;
            default:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setWidth((Float) obj);
                return;
        }
    }
}
