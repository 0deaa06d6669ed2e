/*
 * ClassFactory that a dependency container calls to build one instance. The integer kind set at
 * construction decides which factory method or constructor get uses, and each factory method
 * receives the DiConstructor to resolve its own dependencies.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class c_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public c_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 4 map to fixed branches and every other value builds through DiPlayerLayer.j.
        // Case 3 ignores the DiConstructor and creates a new SdkConfigHintBuilder on each call.
        switch (a) {
            case 0:
                return DiLocationAware.a(diConstructor);
            case 1:
                return VideoModuleInterface.w(diConstructor);
            case 2:
                return VideoModuleInterface.b(diConstructor);
            case 3:
                return new SdkConfigHintBuilder();
            case 4:
                return CoreModuleInterface.F(diConstructor);
            default:
                return DiPlayerLayer.j(diConstructor);
        }
    }
}
