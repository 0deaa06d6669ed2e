/*
 * Wraps six unrelated callback actions behind one Consumer. The constructor fixes a target object
 * and a case index. Each accept call casts both the target and its argument to the types the
 * chosen case needs, then forwards them. A wrong type in either place fails with
 * ClassCastException only when accept runs, not at construction.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerEvents.ProgressListener;

public final class TaggedCallbackConsumer implements Consumer {
    public final int caseIndex;
    /**
     * The object the chosen case acts on; its expected type differs per case, for example a Rect
     * for case 2 and a String for case 3.
     */
    public final Object target;

    public TaggedCallbackConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LifecycleAdapter.notifyObserverStarted((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                EventListenerNotifications.notifyAdClicked((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 2:
                MraidInteractor.notifyCurrentPosition((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            case 3:
                String str = (String) this.target;
                ((Consumer) obj).accept(str);
                return;
            case 4:
                ((Creative.Builder) this.target).setApiFramework((String) obj);
                return;
            // Catches every index other than 0 to 4, including negatives, so any unexpected index
            // is treated as the VideoPlayer case.
            default:
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                ((ProgressListener) obj).onPlayerInfo(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
                return;
        }
    }
}
