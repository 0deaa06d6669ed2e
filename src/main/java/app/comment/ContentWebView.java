/*
 * A WebView subclass that adds nothing beyond the single-context constructor.
 */
package app.comment;

import android.content.Context;
import android.webkit.WebView;

public final class ContentWebView extends WebView {
    public ContentWebView(Context context) {
        super(context);
    }
}
