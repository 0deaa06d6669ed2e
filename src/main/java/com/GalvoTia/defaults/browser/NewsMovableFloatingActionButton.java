/*
 * A floating action button the user can drag within its parent and still tap. It listens to its
 * own touches. On down it records the raw touch point and the offset to the view's corner. On move
 * it repositions the view by that offset, clamped to the parent's bounds. On up, a release near
 * the down point counts as a click. The button is fully opaque while touched and returns to 40%
 * alpha on release.
 */
package com.GalvoTia.defaults.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NewsMovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Offset from the touch point to the view's position, so the view keeps the spot it was
     * grabbed by while dragged.
     */
    public float dX;
    public float dY;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used on release to tell a tap from a drag.
     */
    public float touchDownX;
    public float touchDownY;

    public NewsMovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(1.0f);
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                // For example, a view at x=100 touched at rawX=130 gives dX=-30, so moving the
                // finger to 200 places the view at 170.
                dX = view.getX() - touchDownX;
                dY = view.getY() - touchDownY;
                break;

            case MotionEvent.ACTION_MOVE:
                view.setAlpha(1.0f);
                float viewWidth = view.getWidth();
                float viewHeight = view.getHeight();
                View root = (View) view.getParent();
                float parentWidth = root.getWidth();
                float parentHeight = root.getHeight();

                float newX = event.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                // For example, with a 1080 px wide parent and a 150 px button, x stays within 0 to
                // 930.
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = event.getRawY() + dY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                // A zero duration makes each move take effect immediately.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                break;

            case MotionEvent.ACTION_UP:
                view.setAlpha(0.4f);
                float upX = event.getRawX();
                float upY = event.getRawY();

                float upDX = upX - touchDownX;
                float upDY = upY - touchDownY;

                // Movement under 10 px on both axes is a tap and fires performClick. For example,
                // down at (200,300) and up at (206,295) clicks, but up at (215,300) is a drag and
                // is consumed.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                    return performClick();
                } else {
                    return true;
                }

            default:
                // Other actions, such as ACTION_CANCEL, go to the button's normal touch handling.
                return onTouchEvent(event);
        }

        return true;
    }
}
