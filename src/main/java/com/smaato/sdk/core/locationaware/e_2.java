/*
 * ClassFactory whose constructor-chosen kind selects how get builds an object, passing the
 * DiConstructor along so dependencies are resolved from the same container.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class e_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public e_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 2 are explicit and every other value uses DiPlayerLayer.g as the fallback.
        switch (a) {
            case 0:
                return DiLocationAware.d(diConstructor);
            case 1:
                return VideoModuleInterface.M(diConstructor);
            case 2:
                // Builds a new AppBackgroundDetector on every call, taking its logger from the
                // same DiConstructor.
                return new AppBackgroundDetector(DiLogLayer.getLoggerFrom(diConstructor));
            default:
                return DiPlayerLayer.g(diConstructor);
        }
    }
}
