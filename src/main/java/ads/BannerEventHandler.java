package ads;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

/** Events of the Settings screen's Smaato banner; the banner view shows itself, so nothing more is done. */
public final class BannerEventHandler implements BannerView.EventListener {
    @Override
    public void onAdLoaded(BannerView bannerView) {
    }

    @Override
    public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
    }

    @Override
    public void onAdImpression(BannerView bannerView) {
    }

    @Override
    public void onAdClicked(BannerView bannerView) {
    }

    @Override
    public void onAdTTLExpired(BannerView bannerView) {
    }
}
