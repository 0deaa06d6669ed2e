/*
 * Maps a case index fixed at construction to one of four actions on a captured target, with accept
 * supplying the other operand. Cases 1 and 2 pass a listener or MRAID callback to a static notify
 * helper along with the target. Any index other than 0 to 2 stores the argument as the ad id on a
 * Creative builder, so a String must arrive there.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

public final class TaggedLifecycleConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedLifecycleConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LifecycleAdapter.notifyObserverDestroyed((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                SystemMediaPlayer.notifyVolumeChanged((SystemMediaPlayer) this.target, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            case 2:
                MraidInteractor.notifyPlacementType((PlacementType) this.target, (MraidInteractor.Callback) obj);
                return;
            default:
                ((Creative.Builder) this.target).setAdId((String) obj);
                return;
        }
    }
}
