/*
 * ClassFactory whose kind, fixed at construction, picks one of six static factory methods across
 * the location, video, banner, core and player modules, each given the container's DiConstructor.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class g_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public g_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 4 select fixed branches; any other value builds through DiPlayerLayer.p. The
        // kind is final, so one factory instance always builds the same kind of object.
        switch (a) {
            case 0:
                return DiLocationAware.c(diConstructor);
            case 1:
                return VideoModuleInterface.O(diConstructor);
            case 2:
                return VideoModuleInterface.o(diConstructor);
            case 3:
                return BannerModuleInterface.a(diConstructor);
            case 4:
                return CoreModuleInterface.L(diConstructor);
            default:
                return DiPlayerLayer.p(diConstructor);
        }
    }
}
