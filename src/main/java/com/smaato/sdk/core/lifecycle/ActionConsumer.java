/*
 * Serves as one Consumer type for many unrelated call sites, chosen by an integer kind fixed at
 * construction. accept casts the stored target and the argument to the types that kind expects and
 * forwards them to a static helper, a listener, or a VAST model builder setter. Kinds 0 through 9
 * are explicit; any other value, negatives included, takes the default error branch. If kind does
 * not match the runtime types of target or argument, the casts throw ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    /**
     * Target comes first, then kind; the pair is immutable once built.
     */
    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ActivityLifecycle.d((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ImageAdContentView.a((View) this.target, (View.OnClickListener) obj);
                return;
            case 2:
                // Here the stored target is a Boolean flag and the argument is the button.
                InterstitialAdActivity.g((Boolean) this.target, (ImageButton) obj);
                return;
            case 3:
                EventListenerNotifications.h((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 4:
                // The close button is read from the manager's d field on each call, not when the
                // consumer is built.
                ResizeManager resizeManager = (ResizeManager) this.target;
                ((ResizeManager.Listener) obj).onResized(resizeManager.d.getCloseButton());
                return;
            case 5:
                RewardedAdEventListenerNotifications.h((RewardedAdEventListenerNotifications) this.target, (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 6:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) obj);
                return;
            case 7:
                ((com.smaato.sdk.video.vast.model.Companion.Builder) this.target).setAssetWidth((Float) obj);
                return;
            case 8:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setDelivery((Delivery) obj);
                return;
            case 9:
                ((com.smaato.sdk.video.vast.model.VastTree.Builder) this.target).setVersion((String) obj);
                return;
            // Reached for kind 10 or any other value outside 0 through 9.
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                return;
        }
    }
}
