/*
 * Dispatches one of seven actions, chosen by a case index set at construction, on a target
 * captured at the same time; accept supplies the second operand and casts it to whatever the case
 * needs. Several cases write a String into a VAST model builder, case 4 appends to a list, and the
 * rest forward to static notify or setup helpers.
 */
package com.smaato.sdk.core.lifecycle;

import android.widget.ImageButton;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.ViewableImpression;

import java.util.List;

public final class TaggedCompanionConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedCompanionConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ViewLifecycle.notifyObserverAttached((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                InterstitialAdBaseDelegate.setUpCloseButton((InterstitialAdBaseDelegate) this.target, (ImageButton) obj);
                return;
            case 2:
                ((EventListener) this.target).onAdLoaded((RewardedInterstitialAd) obj);
                return;
            case 3:
                MraidInteractor.notifyStateChanged((MraidInteractor) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((List) this.target).add((Companion) obj);
                return;
            case 5:
                ((Extension.Builder) this.target).setType((String) obj);
                return;
            default:
                ((ViewableImpression.Builder) this.target).setId((String) obj);
                return;
        }
    }
}
