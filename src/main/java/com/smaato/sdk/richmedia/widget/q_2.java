/*
 * Consumer holding two captured values. Kind 0 feeds a content view, its callback and a Whatever
 * result to a RichMediaAdContentView helper; any other kind feeds two lists and a parse result to
 * a VerificationParser helper.
 */
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class q_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;
    public final Object b;
    public final Object c;

    public q_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final void accept(Object obj) {
        switch (a) {
            case 0:
                // The argument is cast to Whatever, so any other incoming type throws
                // ClassCastException.
                RichMediaAdContentView.j((RichMediaAdContentView) this.b, (RichMediaAdContentView.Callback) this.c, (Whatever) obj);
                return;
            default:
                // Both captured values must be Lists, in the order given to the constructor, with
                // the ParseResult arriving as the argument.
                VerificationParser.g((List) this.b, (List) this.c, (ParseResult) obj);
                return;
        }
    }
}
