/*
 * Consumer whose constructor-chosen kind selects among three actions: notifying an orientation
 * listener, passing a DiRegistry to a video module helper, or showing a video view's progress
 * indicator.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class g_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public g_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 are explicit; any other value shows the progress indicator, and an
        // argument of the wrong type throws ClassCastException.
        switch (a) {
            case 0:
                ((OrientationChangeWatcher.Listener) obj).onOrientationChange();
                return;
            case 1:
                VideoModuleInterface.d((DiRegistry) obj);
                return;
            default:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
        }
    }
}
