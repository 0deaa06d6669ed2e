/*
 * ClassFactory whose constructor-chosen kind selects one of four factory methods. get passes the
 * container's DiConstructor straight through and returns whatever that method builds.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class d_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public d_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 2 select specific factories; any other value, such as 7, reaches the
        // DiPlayerLayer.h default, so an out-of-range kind never fails here.
        switch (a) {
            case 0:
                return DiLocationAware.f(diConstructor);
            case 1:
                return VideoModuleInterface.e(diConstructor);
            case 2:
                return CoreModuleInterface.y(diConstructor);
            default:
                return DiPlayerLayer.h(diConstructor);
        }
    }
}
