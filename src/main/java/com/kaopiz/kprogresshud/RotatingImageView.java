package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public final class RotatingImageView extends ImageView implements Indeterminate {
    public float rotation;
    public int delay;
    public boolean attached;
    public SpinnerRotateTask rotateTask;

    public RotatingImageView(Context context) {
        super(context);
    }

    @Override
    public final void setAnimationSpeed(float scale) {
        // The delay falls as speed rises: scale = 2 gives 41 ms. A scale of zero divides to infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        this.delay = (int) (83 / scale);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        this.post(this.rotateTask);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rotates about the view centre before the image is drawn.
        canvas.rotate(this.rotation, (float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
        super.onDraw(canvas);
    }
}
