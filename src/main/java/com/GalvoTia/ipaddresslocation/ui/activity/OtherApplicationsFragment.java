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

import com.GalvoTia.defaults.browser.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.jsonLinks;
import com.google.firebase.storage.c_2;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import app.adlist.AppListAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

import p5.g_2;
import p5.h_2;
import p5.i;

import config.PrefsHolder;
import config.AppConfig;

import listeners.OthersAdListener;
import listeners.OthersSmaatoListener;

import util.Purchases;

public class OtherApplicationsFragment extends Activity {
    public i admobView;
    public BannerView smaatoView;

    public OtherApplicationsFragment activity = null;
    public final jsonLinks appLinks = new jsonLinks();

    public LinearLayout adContainer;

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.fragment_others);

        PrefsHolder.init(getApplicationContext());

        LollipopFixedWebView rMainMsg = new LollipopFixedWebView(this);
        rMainMsg.resumeTimers();

        ListView listView1 = (ListView) findViewById(R.id.custom_list_view);

        File file = new File(AppConfig.context.getFilesDir() + "/" + "web.enc");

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
                if (!appLinks.parseApps(fis)) {
                    InputStream inputStream = AppConfig.context.getAssets().open(activity.getString(R.string.localfile));
                    appLinks.clearItems();
                    appLinks.parseApps(inputStream);
                }
            } catch (Exception e) {
                try {
                    InputStream inputStream = AppConfig.context.getAssets().open(activity.getString(R.string.localfile));
                    appLinks.clearItems();
                    appLinks.parseApps(inputStream);
                } catch (Exception ex) {

                }
            }
        }

        if (appLinks.items.size() > 0) {
            AppListAdapter appListAdapter = new AppListAdapter();
            appListAdapter.nativePositions = new HashMap<>();
            appListAdapter.adViews = new HashMap<>();
            appListAdapter.items = appLinks.items;
            appListAdapter.activity = activity;
            appListAdapter.storageReference = c_2.a().c();
            // List positions that show a native ad instead of an app entry
            for (String position : PrefsHolder.prefs.getString("NATIVESEQ_APPS", "").split(",")) {
                if (position.length() > 0) {
                    appListAdapter.nativePositions.put(Integer.parseInt(position), Boolean.TRUE);
                }
            }
            listView1.setAdapter(appListAdapter);
            listView1.setOnItemClickListener(new NoOpItemClickListener());
        }

        Button closeButton = (Button) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        adContainer = findViewById(R.id.adView);

        if (!Purchases.isAdFree() && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false) && PrefsHolder.getBoolean("ENABLEADS", true)) {
            if (PrefsHolder.getBoolean("ADMOB", true)) {
                if (adContainer.getChildCount() <= 0) {
                    String admobType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                    switch (admobType) {
                        case "smaato":
                            smaatoView = new BannerView(activity);
                            smaatoView.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                            smaatoView.setEventListener(new OthersSmaatoListener());
                            adContainer.addView(smaatoView);
                            break;
                        case "admob":
                            admobView = new i(activity);
                            admobView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                            g_2.a_2 builder = new g_2.a_2();
                            g_2 adRequest = new g_2(builder);
                            Display display = getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);

                            float widthPixels = outMetrics.widthPixels;
                            float density = outMetrics.density;

                            int adWidth = (int) (widthPixels / density);
                            h_2 adSize = h_2.a(activity, adWidth);

                            admobView.setAdSize(adSize);
                            adContainer.addView(admobView);
                            admobView.b(adRequest);
                            admobView.setAdListener(new OthersAdListener(this));
                            break;

                    }
                }
            } else {
                if (admobView != null) {
                    admobView.setVisibility(View.GONE);
                    admobView.a();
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
        this.activity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.activity = null;
    }
}
