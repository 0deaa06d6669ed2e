/*
 * Performs one of four actions chosen by a case index given at construction, pairing a captured
 * target with the accept argument. Case 0 hands a Handler to the process lifecycle owner's cancel
 * helper, and case 1 passes a Throwable to the view model's load-error handler. Case 2 sets a
 * category authority, and every other index records a category parse exception in a list.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.parser.InLineParser;

import java.util.List;

public final class TaggedHandlerConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedHandlerConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ProcessLifecycleOwner.cancelPendingDispatch((ProcessLifecycleOwner) this.target, (Handler) obj);
                return;
            case 1:
                InterstitialAdBaseViewModel.handleLoadError((InterstitialAdBaseViewModel) this.target, (Throwable) obj);
                return;
            case 2:
                ((Category.Builder) this.target).setAuthority((String) obj);
                return;
            default:
                InLineParser.collectCategoryParseError((List) this.target, (Exception) obj);
                return;
        }
    }
}
