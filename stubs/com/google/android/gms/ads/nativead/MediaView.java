// Stand-in for Google Mobile Ads (not served here): the media area of a native ad view, a plain FrameLayout (the placeholder ad has no media to show).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The placeholder has no media to show. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
