/*
 * Screen listing app entries read from a Base64 JSON file. The file web.enc in the app's files
 * directory is tried first. The bundled asset named by R.string.localfile is used when that file
 * is missing, cannot be read, or fails to parse. Parsed items are shown through AppListAdapter,
 * with native ads at list positions taken from the NATIVESEQ_APPS preference. A close button
 * finishes the screen, and a Smaato or AdMob banner is added under preference gates.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.jsonLinks;
import com.google.firebase.storage.FirebaseStorage;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import app.adlist.AppListAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.PrefsHolder;
import config.AppConfig;

import com.GalvoTia.ipaddresslocation.BannerAdFailureListener;
import com.GalvoTia.ipaddresslocation.BannerAdListener;

import utils.AppUtils;

public class OtherApplicationsFragment extends Activity {
    /**
     * Banner views created in onCreate. Each stays null unless its branch ran.
     */
    public AdView admobView;
    public BannerView smaatoView;

    /**
     * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
     * paused. onCreate uses it before any pause can happen.
     */
    public OtherApplicationsFragment activity = null;
    /**
     * Reused across load attempts. Each attempt clears items first, so only one source's entries
     * remain.
     */
    public final jsonLinks appLinks = new jsonLinks();

    public LinearLayout adContainer;

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.fragment_others);

        // Prefs are initialized here, before any PrefsHolder read in this method.
        PrefsHolder.init(getApplicationContext());

        // This WebView is created only to call resumeTimers, which resumes timers for every
        // WebView in the process.
        LollipopFixedWebView webView = new LollipopFixedWebView(this);
        webView.resumeTimers();

        ListView listView = findViewById(R.id.custom_list_view);

        // The path comes from AppConfig.context's files directory, not from this activity. web.enc
        // there takes priority over the asset.
        File file = new File(AppConfig.context.getFilesDir() + "/" + "web.enc");

        // No local file: parse the asset. Any failure is swallowed, leaving items empty and the
        // list without an adapter.
        if (!file.exists()) {
            try {
                InputStream inputStream = AppConfig.context.getAssets().open(activity.getString(R.string.localfile));
                appLinks.clearItems();
                appLinks.parseApps(inputStream);
            } catch (Exception e) {
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(file);
                appLinks.clearItems();
                // parseApps returns false only on bad Base64 or a non-array top level, and then
                // the asset is parsed instead. A file that parses but has no valid objects still
                // returns true, so the asset is not tried.
                if (!appLinks.parseApps(fis)) {
                    InputStream inputStream = AppConfig.context.getAssets().open(activity.getString(R.string.localfile));
                    appLinks.clearItems();
                    appLinks.parseApps(inputStream);
                }
            } catch (Exception e) {
                // Opening or reading the file threw, so the asset is used instead. A second
                // failure leaves items as last cleared.
                try {
                    InputStream inputStream = AppConfig.context.getAssets().open(activity.getString(R.string.localfile));
                    appLinks.clearItems();
                    appLinks.parseApps(inputStream);
                } catch (Exception ex) {

                }
            }
        }

        // With no items, no adapter is set and the list stays empty.
        if (appLinks.items.size() > 0) {
            AppListAdapter appListAdapter = new AppListAdapter();
            appListAdapter.adVisibility = new HashMap<>();
            appListAdapter.nativeAds = new HashMap<>();
            // The adapter shares the synchronized items list itself. Any later clearItems call
            // would empty what the list shows.
            appListAdapter.items = appLinks.items;
            appListAdapter.fragment = activity;
            appListAdapter.storage = FirebaseStorage.getInstance().getReference();
            // List positions that show a native ad instead of an app entry
            for (String position : PrefsHolder.prefs.getString("NATIVESEQ_APPS", "").split(",")) {
                // Empty tokens, from the empty default or doubled commas, are skipped. For
                // example, "3,,8" marks positions 3 and 8.
                if (position.length() > 0) {
                    appListAdapter.adVisibility.put(Integer.parseInt(position), Boolean.TRUE);
                }
            }
            listView.setAdapter(appListAdapter);
            // Taps on rows reach a listener that ignores them.
            listView.setOnItemClickListener(new NoOpItemClickListener());
        }

        Button closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The layout must provide an adView, since getChildCount is called on it below without a
        // null check.
        adContainer = findViewById(R.id.adView);

        if (!AppUtils.adsRemoved() && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false) && PrefsHolder.getBoolean("ENABLEADS", true)) {
            if (PrefsHolder.getBoolean("ADMOB", true)) {
                if (adContainer.getChildCount() <= 0) {
                    // Any ADMOB_TYPE other than smaato or admob matches no case and leaves the
                    // container empty.
                    String admobType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                    switch (admobType) {
                        case "smaato":
                            smaatoView = new BannerView(activity);
                            smaatoView.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                            smaatoView.setEventListener(new BannerAdListener());
                            adContainer.addView(smaatoView);
                            break;
                        case "admob":
                            admobView = new AdView(activity);
                            admobView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                            AdRequest adRequest = new AdRequest.Builder().build();
                            Display display = getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);

                            float widthPixels = outMetrics.widthPixels;
                            float density = outMetrics.density;

                            // Example: 720 px wide at density 2.0 gives 360 dp, and the adaptive
                            // banner is sized for that width.
                            int adWidth = (int) (widthPixels / density);
                            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

                            admobView.setAdSize(adSize);
                            adContainer.addView(admobView);
                            admobView.loadAd(adRequest);
                            // Here a failed AdMob load empties and hides the container through
                            // BannerAdFailureListener. The Smaato banner uses BannerAdListener
                            // instead.
                            admobView.setAdListener(new BannerAdFailureListener(adContainer));
                            break;

                    }
                }
            } else {
                if (admobView != null) {
                    admobView.setVisibility(View.GONE);
                    admobView.destroy();
                }
                if (smaatoView != null) {
                    smaatoView.setVisibility(View.GONE);
                    smaatoView.destroy();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the self-reference cleared by onPause.
        this.activity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.activity = null;
    }
}
