/*
 * Selects one of eight actions by a case index set at construction and applies it to a captured
 * target and the accept argument. The target ranges from a view lifecycle or a parameter map to a
 * String, a Boolean viewability flag and VAST builders, so the same field holds a different type
 * in each case.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

import java.util.HashMap;

public final class TaggedResourceConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedResourceConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ViewLifecycle.notifyObserverDetached((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                HashMap hashMap = (HashMap) this.target;
                // Argument order is reversed relative to the other helpers: the incoming String
                // comes first and the captured map second.
                RewardedCsmAdLoader.addParameter((String) obj, hashMap);
                return;
            case 2:
                VideoModuleInterface.registerVideoDependencies((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 3:
                RewardedAdEventListenerNotifications.notifyAdReward((RewardedAdEventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 4:
                // The captured String is passed with the BiConsumer argument to the MRAID helper;
                // the String is fixed per instance while the handler can vary per call.
                MraidJsMethods.invokeMethodHandler((String) this.target, (BiConsumer) obj);
                return;
            case 5:
                MraidInteractor.notifyViewabilityChanged((Boolean) this.target, (MraidInteractor.Callback) obj);
                return;
            case 6:
                ((CompanionAds.Builder) this.target).setRequired((CompanionAds.Required) obj);
                return;
            default:
                ((JavaScriptResource.Builder) this.target).setApiFramework((String) obj);
                return;
        }
    }
}
