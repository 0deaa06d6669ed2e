/*
 * Picks one of six actions with a case index fixed at construction and runs it on a captured
 * target plus the accept argument. Cases 2 and 4 expect Integer arguments for builder setters. Any
 * index outside 0 to 4 passes a VideoPlayerView to the skip button manager's completion callback.
 */
package com.smaato.sdk.core.lifecycle;

import browsercallbacks.ListenerTextNotifier;

import com.smaato.sdk.core.browser.BrowserLayerCallback;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.List;

public final class TaggedValueConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedValueConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LifecycleAdapter.notifyObserverResumed((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                BrowserLayerCallback callback = (BrowserLayerCallback) this.target;
                // Same listener pattern as the intent case in TaggedEventConsumer, but the
                // notifier carries a String taken from the accept argument instead of an Intent.
                Objects.onNotNull(callback.browserLayer.listener, new ListenerTextNotifier(callback, (String) obj));
                return;
            case 2:
                ((Creative.Builder) this.target).setSequence((Integer) obj);
                return;
            case 3:
                InLineParser.collectAdSystemParseError((List) this.target, (Exception) obj);
                return;
            case 4:
                ((MediaFile.Builder) this.target).setFileSize((Integer) obj);
                return;
            default:
                ((SkipButtonVisibilityManager) this.target).onVideoComplete((VideoPlayerView) obj);
                return;
        }
    }
}
