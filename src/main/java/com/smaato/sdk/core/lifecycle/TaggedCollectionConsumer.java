/*
 * Groups five unrelated single-argument actions into one Consumer, selected by a case index fixed
 * at construction, with a captured target passed along to each. Case 3 and the default both record
 * a parser Exception into the target list, but through different helper methods and list types.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.ArrayList;
import java.util.List;

public final class TaggedCollectionConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public TaggedCollectionConsumer(Object obj, int value) {
        this.caseIndex = value;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ProcessLifecycleOwner.postPendingDispatch((ProcessLifecycleOwner) this.target, (Handler) obj);
                return;
            case 1:
                // Here the target is the clicked URL and the argument is the callback that
                // receives it, the reverse of case 2, where the argument is the value.
                String str = (String) this.target;
                ((RichMediaWebView.Callback) obj).onUrlClicked(str);
                return;
            case 2:
                ((Category.Builder) this.target).setCategoryCode((String) obj);
                return;
            case 3:
                InLineParser.collectDescriptionParseError((ArrayList) this.target, (Exception) obj);
                return;
            default:
                ViewableImpressionParser.collectParseError((List) this.target, (Exception) obj);
                return;
        }
    }
}
