/*
 * In-app browser screen. It reads a page URL and optional script strings from the launching
 * Intent, configures a WebView and loads the page. After each page finishes, it runs every script
 * through javascript: URLs. Page progress drives a progress bar through ProgressWebChromeClient,
 * and the back key opens a bottom-sheet menu instead of leaving. Preference flags decide whether a
 * Smaato or AdMob banner appears in the adView container; onDestroy releases the banners and the
 * WebView.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.BannerAdListener;
import com.GalvoTia.ipaddresslocation.R;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import config.PrefsHolder;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import listeners.BrowserAdListener;
import listeners.BrowserMenuListener;

import utils.AppUtils;

public class BrowserActivity extends AppCompatActivity {
    public LollipopFixedWebView webView;

    /**
     * Each banner field stays null unless its branch in onCreate ran. onDestroy checks for null
     * before releasing.
     */
    public BannerView smaatoView;
    public AdView admobView;
    /**
     * Self-reference set in onCreate and used as the Context when building banner views.
     */
    public BrowserActivity activity = null;
    public String pageUrl;
    public String[] jsScripts;

    public LinearLayout adContainer;

    /**
     * Fixed mobile Firefox user agent, applied only when the mobile preference is on, which is the
     * default.
     */
    public final String userAgent = "Mozilla/5.0 (Android 10; Mobile; rv:68.0) Gecko/68.0 Firefox/68.0";

    public BrowserActivity() {

    }

    /**
     * Back never finishes the screen directly here. Leaving or navigating is left to
     * BrowserMenuListener, which receives this activity and the WebView.
     */
    @Override
    public void onBackPressed() {
        BottomSheetMenu.Builder builder = new BottomSheetMenu.Builder(this, new BrowserMenuListener(this, webView));

        builder.show();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertwebview);

        activity = this;

        // Both extras are optional. Without them, pageUrl and jsScripts stay null, and no scripts
        // run after page loads.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageUrl = extras.getString("pageurl");
            jsScripts = extras.getStringArray("jsArray");
        }

        webView = findViewById(R.id.webView);
        // WebView timers are process-wide, so this resumes layout, parsing and JavaScript timers
        // for every WebView in the app.
        webView.resumeTimers();

        ProgressBar progressBar = findViewById(R.id.pB1);
        adContainer = findViewById(R.id.adView);

        webView.setWebViewClient(new WebViewClient() {
            // Fires on every finished load, including each later navigation, so the scripts rerun
            // on every page the user reaches. They run in array order, each as a javascript: URL.
            public void onPageFinished(WebView view, String url) {
                if (jsScripts != null) {
                    int len = jsScripts.length;
                    for (int i = 0; i < len; i++) {
                        view.loadUrl("javascript:" + jsScripts[i]);
                    }
                }
            }
        });

        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));

        // CookieManager is a process-wide singleton, so setAcceptCookie affects every WebView in
        // the app. Third-party cookies are enabled for this WebView only.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        EditText keyboardHack = findViewById(R.id.keyboardHack);
        keyboardHack.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts run, but window.open without a user gesture is blocked.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setSaveFormData(true);
        // LOAD_NO_CACHE sends every load to the network instead of reusing cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);

        // Image loading follows the pictures preference, which defaults to on.
        if (PrefsHolder.getBoolean("pictures", true)) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        if (PrefsHolder.getBoolean("mobile", true)) {
            webView.getSettings().setUserAgentString(userAgent);
        }

        // Loading starts before the ad branch, so the page loads whether or not a banner is shown.
        webView.loadUrl(pageUrl);

        // A banner needs all three checks to pass: ads not removed by AppUtils, not force-removed,
        // and enabled. Otherwise no ad code runs at all.
        if (!AppUtils.adsRemoved() && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false) && PrefsHolder.getBoolean("ENABLEADS", true)) {
            // ADMOB gates both banner networks here, not only AdMob. When it is off, the else
            // branch hides and destroys any banner fields already set.
            if (PrefsHolder.getBoolean("ADMOB", true)) {
                if (adContainer != null) {
                    // A container that already has children is left alone, so banners are never
                    // stacked.
                    if (adContainer.getChildCount() <= 0) {
                        // ADMOB_TYPE picks the network. Any value other than smaato or admob
                        // matches no case and shows no banner.
                        String admobType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                        switch (admobType) {
                            case "smaato":
                                smaatoView = new BannerView(activity);
                                // Smaato banners use a fixed 320x50 size regardless of screen
                                // width.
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

                                // The adaptive width is the screen width in density-independent
                                // pixels. For example, 1080 px at density 2.625 gives 411.43,
                                // truncated to 411 dp, and AdMob returns an anchored banner sized
                                // for that width.
                                float widthPixels = outMetrics.widthPixels;
                                float density = outMetrics.density;

                                int adWidth = (int) (widthPixels / density);
                                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);

                                admobView.setAdSize(adSize);
                                // The view joins the container before loading. BrowserAdListener
                                // receives this activity for its callbacks.
                                adContainer.addView(admobView);
                                admobView.loadAd(adRequest);
                                admobView.setAdListener(new BrowserAdListener(this));
                                break;
                        }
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
    public void onDestroy() {
        // The banner and the page are released with the screen.
        if (admobView != null) {
            // Only banners actually created are destroyed; the null checks cover screens where ads
            // were off or the type matched neither case.
            admobView.destroy();
        }
        if (smaatoView != null) {
            smaatoView.destroy();
        }
        webView.destroy();
        super.onDestroy();
    }

}
