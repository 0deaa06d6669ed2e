/*
 * Makes the button draggable through its own touch listener. A press stores the raw finger
 * position and the finger-to-corner offset, each move places the view at finger plus offset kept
 * inside its parent, and a release that travelled under 10 pixels on both axes is treated as a
 * click. The view is opaque while touched and drops to 0.4 alpha after release.
 */
package com.GalvoTia.ipaddresslocation.B;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

//This class is used to add a Floating Action Button which you can move freely on the screen.
public class NewsMovableFloatingActionButton extends FloatingActionButton
        implements View.OnTouchListener {
    public float offsetX, offsetY;
    public float touchStartX, touchStartY;

    public NewsMovableFloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(1f);
                touchStartX = event.getRawX();
                touchStartY = event.getRawY();
                // The offset is the view's position minus the finger's: a view at x=100 touched at
                // rawX=130 gives -30, so the finger keeps the same grip while dragging.
                offsetX = v.getX() - touchStartX;
                offsetY = v.getY() - touchStartY;
                return true;

            case MotionEvent.ACTION_MOVE:
                v.setAlpha(1f);
                final int viewWidth = v.getWidth();
                final int viewHeight = v.getHeight();

                final View viewParent = (View)v.getParent();
                final int parentWidth = viewParent.getWidth();
                final int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + offsetX;
                newX = Math.max(0, newX);
                // The range is [0, parentWidth - viewWidth]; min is applied last, so a view wider
                // than its parent ends at a negative x.
                newX = Math.min(parentWidth - viewWidth, newX);

                float newY = event.getRawY() + offsetY;
                newY = Math.max(0, newY);
                newY = Math.min(parentHeight - viewHeight, newY);

                v.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true;

            case MotionEvent.ACTION_UP:
                v.setAlpha(0.4f);
                float touchX = event.getRawX();
                float touchY = event.getRawY();
                float dx = Math.abs(touchX - touchStartX) ;
                float dy = Math.abs(touchY - touchStartY);
                if (dx < 10.0f && dy < 10.0f) {
                    return performClick();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, fall back to the button's normal touch handling.
        return super.onTouchEvent(event);
    }
}
