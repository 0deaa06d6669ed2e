/*
 * ClassFactory with seven branches chosen by the kind fixed at construction. Most branches
 * delegate to a module's static factory method with the container's DiConstructor; one branch
 * constructs an object directly.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class f_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public f_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 5 are explicit and every other value falls to DiPlayerLayer.y, so a kind of 6
        // and a kind of 99 build the same thing.
        switch (a) {
            case 0:
                return DiLocationAware.g(diConstructor);
            case 1:
                return VideoModuleInterface.p(diConstructor);
            case 2:
                return VideoModuleInterface.R(diConstructor);
            case 3:
                return RewardedAdsModuleInterface.a(diConstructor);
            case 4:
                // Ignores the DiConstructor and returns a new HeaderUtils on every call, so
                // callers never share an instance through this branch.
                return new HeaderUtils();
            case 5:
                return CoreModuleInterface.M(diConstructor);
            default:
                return DiPlayerLayer.y(diConstructor);
        }
    }
}
