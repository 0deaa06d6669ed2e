/*
 * Routes accept to one of seven actions, picked by a case index set at construction, operating on
 * a target captured with it. The actions span lifecycle and ad-event notifications, dependency
 * registration, browser intent forwarding, parse-error collection and VAST builder setters. Any
 * index outside 0 to 5 runs the MediaFile builder setter.
 */
package com.smaato.sdk.core.lifecycle;

import android.content.Intent;

import browsercallbacks.ListenerIntentNotifier;

import com.smaato.sdk.core.browser.BrowserLayerCallback;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.ArrayList;

public final class TaggedEventConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedEventConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LifecycleAdapter.notifyObserverCreated((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                EventListenerNotifications.notifyAdImpressed((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 2:
                RichMediaLightModuleInterface.registerRichMediaDependencies((RichMediaLightModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 3:
                BrowserLayerCallback callback = (BrowserLayerCallback) this.target;
                // Reads the listener through the callback's browser layer and passes it to
                // Objects.onNotNull together with a ListenerIntentNotifier that carries both the
                // callback and the incoming Intent.
                Objects.onNotNull(callback.browserLayer.listener, new ListenerIntentNotifier(callback, (Intent) obj, 0));
                return;
            case 4:
                ParseError parseError;

                ArrayList arrayList = (ArrayList) this.target;
                // Wraps the incoming exception as the cause of a new one with a fixed message, so
                // the original stack trace stays reachable from the ParseError tagged Advertiser.
                // The list is only appended to here, so repeated failures accumulate.
                parseError = ParseError.buildFrom("Advertiser", new Exception("Unable to parse Advertiser name value", (Exception) obj));
                arrayList.add(parseError);
                return;
            case 5:
                ((Creative.Builder) this.target).setId((String) obj);
                return;
            default:
                ((MediaFile.Builder) this.target).setApiFramework((String) obj);
                return;
        }
    }
}
