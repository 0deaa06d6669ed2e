/*
 * Sends each consumed value, by a constructor-fixed kind, to a static helper, a builder setter, or
 * an orientation restore on a rich media view. Kinds 0 through 7 are explicit and any other kind
 * sets verification parameters. The casts in each branch assume the target and value types of that
 * kind; others throw ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class VerificationConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public VerificationConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AndroidXLifecycle.f((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                // The target is a Consumer and the value a Throwable, both given to the repository
                // helper.
                SmaatoSdkRepository.k((Consumer) this.target, (Throwable) obj);
                return;
            case 2:
                InterstitialAdActivity.d((InterstitialAdActivity) this.target, (Boolean) obj);
                return;
            case 3:
                EventListenerNotifications.d((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 4:
                MraidInteractor.b((MraidAppOrientation) this.target, (MraidInteractor.Callback) obj);
                return;
            // Reaches the outer presenter through the callback's this$0 and restores the original
            // orientation, using the context of the consumed view.
            case 5: {
                MraidPresenterImpl.a callback = (MraidPresenterImpl.a) this.target;
                View view = (RichMediaAdContentView) obj;
                callback.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                return;
            }
            case 6:
                ((com.smaato.sdk.video.vast.model.Advertiser.Builder) this.target).setId((String) obj);
                return;
            case 7:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setMaxBitrate((Integer) obj);
                return;
            // Any kind outside 0 through 7 comes here with a String value.
            default:
                ((com.smaato.sdk.video.vast.model.Verification.Builder) this.target).setVerificationParameters((String) obj);
                return;
        }
    }
}
