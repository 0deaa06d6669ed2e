/*
 * Consumer whose action is fixed by the integer kind given at construction. accept casts its
 * argument to the type that kind expects, then either forwards it to one static helper or calls a
 * method on it.
 */
package com.smaato.sdk.core.locationaware;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class b_2 implements Consumer {
    // Selects which action accept() performs.
    public final int a;

    public b_2(int kind) {
        a = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 3 each pick one helper, and any other value, negatives included, falls to the
        // default and stops viewability tracking. Pairing a kind with the wrong argument type
        // throws ClassCastException at the cast.
        switch (a) {
            case 0:
                DiLocationAware.b((DiRegistry) obj);
                return;
            case 1:
                SmaatoSdkViewModel.d((Consumer) obj);
                return;
            case 2:
                SmaatoSdkBrowserActivity.b((ProgressBar) obj);
                return;
            case 3:
                DiPlayerLayer.f((DiRegistry) obj);
                return;
            default:
                ((ViewabilityTracker) obj).stopTracking();
                return;
        }
    }
}
