/*
 * Deprecated FrameLayout whose image scale type and media content setters have empty bodies, so
 * calls store nothing and leave the layout unchanged.
 */
package app.ads.model;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public final class MediaContentFrameLayout extends FrameLayout {

    public MediaContentFrameLayout(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(p5.n_2 mediaContent) {
    }
}
