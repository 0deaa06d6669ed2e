/*
 * Each setter stores its value and then rebuilds a fresh GradientDrawable from both stored values,
 * so the setters can be called in any order. Until either one is called, the view keeps the
 * background it was inflated with.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The HUD's rounded box: one colour with rounded corners, the radius given in dp. */
public class BackgroundLayout extends LinearLayout {
    private int baseColor;
    private float cornerRadiusPx;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaseColor(int color) {
        baseColor = color;
        updateBackground();
    }

    public void setCornerRadius(float radiusDp) {
        // Converts dp to pixels with the screen density, e.g. 10 dp at density 2.0 gives 20 px.
        cornerRadiusPx = radiusDp * getContext().getResources().getDisplayMetrics().density;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(baseColor);
        drawable.setCornerRadius(cornerRadiusPx);
        setBackground(drawable);
    }
}
