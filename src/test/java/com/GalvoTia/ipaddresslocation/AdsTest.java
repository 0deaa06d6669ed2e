/*
 * Checks how the main screen places and removes ads, using AppTest's shared setup. Each test
 * writes remote-config values with activeRemoteConfig, or preferences with prefs(), before
 * startMain launches MainActivity, so the values are already in place when the screen starts. It
 * then reads the activity's banner and native containers, its interstitial and its app-open
 * manager. Tests that start the screen twice finish the first activity. Where the second launch
 * must count as a new app start, they set AppConfig.freshStart again.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.smaato.sdk.banner.widget.BannerView;

import config.AppConfig;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends AppTest {

    @Test
    public void bannerAndNativeAdOfEachNetwork() throws IOException {
        // The two arrays are parallel: index i pairs a network name with the banner class expected
        // for it, e.g. i=1 pairs "applovin" with MaxAdView, so they must keep the same length and
        // order.
        Class<?>[] banners = {AdView.class, MaxAdView.class, BannerView.class};
        String[] types = {"admob", "applovin", "smaato"};
        for (int i = 0; i < types.length; i++) {
            // FirebaseRemoteConfig keeps one static instance, which AppTest clears only once
            // before the test, so it is cleared again each round; otherwise getInstance would
            // return the instance built for the previous network.
            resetSingleton(com.google.firebase.remoteconfig.FirebaseRemoteConfig.class);
            activeRemoteConfig("ADMOB_TYPE=" + types[i] + "\nNATIVESHOW=true\n");
            MainActivity activity = startMain();
            // The network name is the assertion message, so a failure tells which of the networks
            // broke.
            assertEquals(types[i], 1, activity.bannerContainer.getChildCount());
            assertTrue(types[i], banners[i].isInstance(activity.bannerContainer.getChildAt(0)));
            assertEquals(types[i], View.VISIBLE, activity.nativeAdsContainer.getVisibility());
            assertEquals(types[i], 1, activity.nativeAdsContainer.getChildCount());
            // The screen is finished before the next round starts another one in the same test.
            activity.finish();
        }
    }

    @Test
    public void nativeAdHidesWithItsButton() throws IOException {
        // Only NATIVESHOW is set, so the banner network is whatever the app uses when ADMOB_TYPE
        // is absent.
        activeRemoteConfig("NATIVESHOW=true\n");
        MainActivity activity = startMain();
        NativeAdView adView = (NativeAdView) activity.nativeAdsContainer.getChildAt(0);
        assertEquals("Ad headline", ((android.widget.TextView) adView.getHeadlineView()).getText().toString());
        // the ad picture is on until the user turns it off in Settings
        assertEquals(View.VISIBLE, adView.getMediaView().getVisibility());
        // The hide button sits inside the native ad; both the ad view and the first entry of
        // activity.nativeAds must report GONE afterwards.
        adView.findViewById(R.id.hidebutton).performClick();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.GONE, activity.nativeAds.get(0).visibility);
    }

    @Test
    public void adsGoWhenPaidOffAndStayAwayOnTheNextStart() {
        // No remote config is activated here, so one banner is expected from the defaults alone.
        MainActivity activity = startMain();
        assertEquals(1, activity.bannerContainer.getChildCount());
        // the expiry check found an active subscription (message 2 of the main screen's handler)
        activity.adStateListener.sendEmptyMessage(2);
        // sendEmptyMessage only queues the message; idling the main looper for 10 ms runs its
        // handler before the banner count is read.
        idle(Duration.ofMillis(10));
        assertEquals(0, activity.bannerContainer.getChildCount());
        // The default true passed to getBoolean makes the assert fail if the handler never wrote
        // ENABLEADS.
        assertFalse(prefs().getBoolean("ENABLEADS", true));
        activity.finish();
        // The next start reads the stored flag, so neither the banner nor the native container
        // gets a child.
        MainActivity next = startMain();
        assertEquals(0, next.bannerContainer.getChildCount());
        assertEquals(0, next.nativeAdsContainer.getChildCount());
    }

    @Test
    public void interstitialEveryAdmobIntLaunches() throws IOException {
        // With ADMOB_INT=5 and a stored USAGE_COUNT of 8, the next start is the ninth (9 is not a
        // multiple of 5, so no interstitial) and the one after is the tenth (10 is, so one is
        // loaded).
        activeRemoteConfig("ADMOB_TYPE=applovin\nADMOB_INT=5\n");
        prefs().edit().putLong("USAGE_COUNT", 8).commit();
        MainActivity ninth = startMain();
        assertNull(ninth.interstitialAd);
        ninth.finish();
        // freshStart is set again so the second launch in this process counts as a new start and
        // raises the usage count to 10.
        AppConfig.freshStart = true;
        MainActivity tenth = startMain();
        assertNotNull(tenth.interstitialAd);
        // loaded and shown: the placeholder ad is used up
        assertFalse(tenth.interstitialAd.isReady());
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() throws IOException {
        // OPENAPPADSSHOW=true switches the app-open ad on for this test only.
        activeRemoteConfig("OPENAPPADSSHOW=true\n");
        // the merged manifest's provider that starts the process lifecycle
        assertEquals(ProcessLifecycleOwnerInitializer.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.GalvoTia.ipaddresslocation.lifecycle-process", 0).name);
        // The controller is built here, not inside startMain, so the test can later drive pause,
        // stop, start and resume on the same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity.AppOpenAdManager manager = startMain(controller).appOpenAdManager;
        // the process's first start loads the ad
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        // to the background: the process stops once ProcessLifecycleOwner's delay has passed
        controller.pause().stop();
        // Idling one second moves the looper's clock past that delay; only then does the process
        // lifecycle fall back to CREATED.
        idle(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // back: the ad is shown, then dismissed, and the next one is loaded
        controller.start();
        // The ad must already be showing after start, before resume is called.
        assertTrue(manager.isShowingAd);
        controller.resume();
        // Idling 10 ms lets the dismissal and the reload run on the main looper.
        idle(Duration.ofMillis(10));
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // assertNotSame proves a new ad object was loaded rather than the first one kept.
        assertNotSame(loaded, manager.appOpenAd);
    }
}
