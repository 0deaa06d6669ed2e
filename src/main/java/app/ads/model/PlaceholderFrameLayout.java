/*
 * Final FrameLayout whose only constructor is protected, so only code in this package can create
 * it.
 */
package app.ads.model;

import android.widget.FrameLayout;

@Deprecated
public final class PlaceholderFrameLayout extends FrameLayout {

    protected PlaceholderFrameLayout() {
        super(null);
    }
}
