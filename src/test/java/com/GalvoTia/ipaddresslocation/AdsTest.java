package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.banner.widget.BannerView;

import config.AppConfig;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void bannerAndNativeAdOfEachNetwork() throws IOException {
        Class<?>[] banners = {AdView.class, MaxAdView.class, BannerView.class};
        String[] types = {"admob", "applovin", "smaato"};
        for (int i = 0; i < types.length; i++) {
            resetSingleton(com.google.firebase.remoteconfig.FirebaseRemoteConfig.class);
            activeRemoteConfig("ADMOB_TYPE=" + types[i] + "\nNATIVESHOW=true\n");
            MainActivity activity = startMain();
            assertEquals(types[i], 1, activity.bannerContainer.getChildCount());
            assertTrue(types[i], banners[i].isInstance(activity.bannerContainer.getChildAt(0)));
            assertEquals(types[i], View.VISIBLE, activity.nativeAdsContainer.getVisibility());
            assertEquals(types[i], 1, activity.nativeAdsContainer.getChildCount());
            activity.finish();
        }
    }

    @Test
    public void nativeAdHidesWithItsButton() throws IOException {
        activeRemoteConfig("NATIVESHOW=true\n");
        MainActivity activity = startMain();
        NativeAdView adView = (NativeAdView) activity.nativeAdsContainer.getChildAt(0);
        assertEquals("Ad headline", ((android.widget.TextView) adView.getHeadlineView()).getText().toString());
        // the ad picture is on until the user turns it off in Settings
        assertEquals(View.VISIBLE, adView.getMediaView().getVisibility());
        adView.findViewById(R.id.hidebutton).performClick();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.GONE, activity.nativeAds.get(0).visibility);
    }

    @Test
    public void adsGoWhenPaidOffAndStayAwayOnTheNextStart() {
        MainActivity activity = startMain();
        assertEquals(1, activity.bannerContainer.getChildCount());
        // the expiry check found an active subscription (message 2 of the main screen's handler)
        activity.adStateListener.sendEmptyMessage(2);
        idle(Duration.ofMillis(10));
        assertEquals(0, activity.bannerContainer.getChildCount());
        assertFalse(prefs().getBoolean("ENABLEADS", true));
        activity.finish();
        MainActivity next = startMain();
        assertEquals(0, next.bannerContainer.getChildCount());
        assertEquals(0, next.nativeAdsContainer.getChildCount());
    }

    @Test
    public void interstitialEveryAdmobIntLaunches() throws IOException {
        activeRemoteConfig("ADMOB_TYPE=applovin\nADMOB_INT=5\n");
        prefs().edit().putLong("USAGE_COUNT", 8).commit();
        MainActivity ninth = startMain();
        assertNull(ninth.interstitialAd);
        ninth.finish();
        AppConfig.freshStart = true;
        MainActivity tenth = startMain();
        assertNotNull(tenth.interstitialAd);
        // loaded and shown: the placeholder ad is used up
        assertFalse(tenth.interstitialAd.isReady());
    }

    @Test
    public void appOpenAdLoadsThenShowsWhenTheAppComesBack() throws IOException {
        activeRemoteConfig("OPENAPPADSSHOW=true\n");
        MainActivity activity = startMain();
        MainActivity.AppOpenAdManager manager = activity.appOpenAdManager;
        // the process lifecycle's ON_START, as when the app comes to the foreground
        activity.onStart(ProcessLifecycleOwner.get());
        idle(Duration.ofMillis(10));
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        activity.onStart(ProcessLifecycleOwner.get());
        idle(Duration.ofMillis(10));
        // shown and dismissed: the next one is loaded
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertTrue(manager.appOpenAd != loaded);
    }
}
