/*
 * ClassFactory whose kind, fixed at construction, picks one of six static factory methods spanning
 * the location, video, rewarded, banner, core and player modules. get hands each of them the
 * container's DiConstructor.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class h_2 implements ClassFactory {
    // Selects which instance get() creates.
    public final int a;

    public h_2(int kind) {
        a = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 4 select fixed branches and every other value builds through DiPlayerLayer.l.
        // Because the kind is final, the branch taken never changes between calls.
        switch (a) {
            case 0:
                return DiLocationAware.e(diConstructor);
            case 1:
                return VideoModuleInterface.K(diConstructor);
            case 2:
                return RewardedAdsModuleInterface.b(diConstructor);
            case 3:
                return BannerModuleInterface.e(diConstructor);
            case 4:
                return CoreModuleInterface.f(diConstructor);
            default:
                return DiPlayerLayer.l(diConstructor);
        }
    }
}
