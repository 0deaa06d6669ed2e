/*
 * Dispatches a consumed value by a constructor-fixed kind to a static helper or a VAST builder
 * setter, casting the stored target and the value to that kind's types. Kinds 0 through 5 are
 * explicit; any other kind uses the default branch, where the roles swap and the value is the
 * presenter.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class PresenterConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public PresenterConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LifecycleAdapter.g((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                RichMediaAdContentView.g((RichMediaAdContentView) this.target, (Whatever) obj);
                return;
            case 2:
                VideoModuleInterface.g((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 3:
                ((com.smaato.sdk.video.vast.model.Advertiser.Builder) this.target).setName((String) obj);
                return;
            case 4:
                ((com.smaato.sdk.video.vast.model.Companion.Builder) this.target).setAltText((String) obj);
                return;
            case 5:
                ((com.smaato.sdk.video.vast.model.MediaFile.Builder) this.target).setMaintainAspectRatio((Boolean) obj);
                return;
            // The target is a String message; each call wraps it in a new
            // VastElementLoadingException and hands it to the presenter's logError.
            default:
                String message = (String) this.target;
                ((VastElementPresenter) obj).logError(new VastElementLoadingException(message));
                return;
        }
    }
}
