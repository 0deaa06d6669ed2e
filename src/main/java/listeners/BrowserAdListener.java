package listeners;

import android.view.View;

import com.GalvoTia.ipaddresslocation.ui.activity.BrowserActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** The browser's banner: its container shows once the ad loads and goes away when it fails. */
public final class BrowserAdListener extends AdListener {
    public final BrowserActivity activity;

    public BrowserAdListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.adContainer.removeAllViews();
        activity.adContainer.setVisibility(View.GONE);
    }
}
