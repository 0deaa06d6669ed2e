/*
 * Calls a no-argument method on the accept argument: index 0 signals the first activity start to a
 * ProcessLifecycleOwner listener, and any other index reports an ad error to a VastVideoPlayer
 * listener.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class TaggedListenerConsumer implements Consumer {
    public final int caseIndex;

    public TaggedListenerConsumer(int value) {
        this.caseIndex = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onAdError();
                return;
        }
    }
}
