/*
 * Hides the check box again five seconds after it is made visible, so it acts as a short-lived
 * hint.
 */
package com.GalvoTia.defaults.browser;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AutoDisableCheckBox extends AppCompatCheckBox {
    public AutoDisableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int vis) {
        // Each VISIBLE call posts a delayed GONE on the calling thread's looper. That GONE call
        // re-enters this method but posts nothing, so it cannot loop. Repeated VISIBLE calls each
        // queue their own hide.
        if (vis == View.VISIBLE) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 5000);
        }
        super.setVisibility(vis);
    }
}
