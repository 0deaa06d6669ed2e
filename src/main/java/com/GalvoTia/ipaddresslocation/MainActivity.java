package com.GalvoTia.ipaddresslocation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import billing.PurchasesQueryCallback;

import com.GalvoTia.defaults.browser.NewsMovableFloatingActionButton;
import com.GalvoTia.defaults.phpcallers.DeviceTokenSender;
import com.GalvoTia.defaults.subscription.SubscriptionEntry;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.IP;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.IPAPI_CO;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.IPInfo;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.IP_API_COM;
import com.GalvoTia.ipaddresslocation.ui.activity.BrowserActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbgv;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbjc;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbxc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;

import config.AppConfig;
import config.PrefsHolder;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.WeakHashMap;

import models.WebLink;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import utils.AppUtils;
import utils.Downloader;
import utils.TopicSubscribeListener;

import w5.f3_2;
import w5.g4_2;
import w5.m3_2;
import w5.p4_2;
import w5.w2_2;

public class MainActivity extends h.e_2 implements PurchasesUpdatedListener, Application.ActivityLifecycleCallbacks, androidx.lifecycle.d_2 {

    public static MainActivity _instance;
    public static File weblinksFile;
    public static File webEncFile;

    public MaterialAutoCompleteTextView ipAddressInput;
    public ImageButton myIpButton, pasteButton, history;
    public TextView countryView, regionView, cityView, cityView2, zipView, latLongView, timezoneView, ipView;
    public TextView ipErrorView;
    public MapView mapView;
    public MaterialCardView detailsCard;
    public ImageView moreImageView;
    public Button updateButton;
    public SpinKitView spinKit;
    public Timer timer;
    public LocationManager mLocationManager;
    public double latitude, longitude;
    public LinearLayout linksContainer;
    public String versionName;
    public String savedVersion;
    public Dialog dialog;
    public CompassOverlay compassOverlay;
    public Button queryButton;
    public LinearLayout nativeAdsContainer;
    public AppOpenAdManager appOpenAdManager;
    public IPInfo ipInfo = null;
    public p5.i adManagerBanner;
    public Marker ipMarker;
    public BannerView smaatoBanner;
    public Marker gpsMarker;
    public LinearLayout bannerContainer;
    public MaterialButton ipNavButton;
    public MainActivity mainActivity;
    public MaterialButton gpsNavButton;
    public dc.i remoteConfig;
    public Activity currentActivity;
    public String uid;
    public String updatePackageName;
    public String packageName;
    public com.google.firebase.storage.j_2 weblinksRef;
    public FirebaseAuth mAuth;
    public long adShownTime;
    public com.google.firebase.storage.j_2 storageRef;
    public BillingClient billingClient;
    public MultiPurposeCallback billingCallback;
    public com.google.firebase.storage.j_2 appsFileRef;
    public List<Purchase> purchases;
    public long savedTime;
    public e.c_2<Intent> activityResultLauncher;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView maxBannerView;

    public final HashMap<String, SubscriptionEntry> subscriptions = new HashMap<>();
    public final LinkedList recentadds = new LinkedList<>();
    public final int activityResultRequestCode = 1;
    public boolean gpsEnabled = false; // GPS provider is enabled or not
    public boolean networkEnabled = false;
    public final HashMap<Integer, NativeAdHolder> nativeAds = new HashMap<>();

    public final e.c_2<String> requestPermissionLauncher = registerForActivityResult(
            new f.c_2(),
            isGranted -> {
            });

    public final LocationListener gpsListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Cancel the location timer
            timer.cancel();

            // Update the latitude and longitude values
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            updateMap(MainActivity.this);

            // Stop location updates and remove listeners
            mLocationManager.removeUpdates(this);
            mLocationManager.removeUpdates(networkListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public final LocationListener networkListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            timer.cancel();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            updateMap(MainActivity.this);

            mLocationManager.removeUpdates(this);
            mLocationManager.removeUpdates(gpsListener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    // Screen handler (map and info updates)
    public final LocationResultHandler messageHandler = new LocationResultHandler(this);

    public boolean backPressed = false;

    public final MainActivityCallbacks activityCallbacks = new MainActivityCallbacks(this);

    public static void fetchIpInfo(MainActivity activity) throws IOException {
        qc.j_2 gson = new qc.j_2();

        String ip = activity.ipAddressInput.getText().toString().trim();
        IP myip2;
        if (ip.length() == 0) {
            try {
                String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; rv:40.0) Gecko/20100101 Firefox/40.0";
                String jsonLine = Jsoup.connect("https://api.ipify.org/?format=json").userAgent(USER_AGENT)
                        .ignoreContentType(true).get().body().text();
                myip2 = gson.b(jsonLine, new vc.a_2<>(IP.class));
            } catch (Exception ex) {
                myip2 = new IP();
            }
        } else {
            myip2 = new IP();
            myip2.ip = ip;
        }

        IPInfo ipInfo = new IPInfo();
        ipInfo.IPAddress = (myip2.ip != null && !myip2.ip.isEmpty()) ? myip2.ip : "N/A";
        boolean success = false;
        String rawJsonForPHP = null;

        // Service 1: ipapi.co (primary)
        try {
            String url = "https://ipapi.co/" + (myip2.ip == null ? "" : myip2.ip) + "/json/";
            String jsonLine = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; rv:40.0) Gecko/20100101 Firefox/40.0")
                    .ignoreContentType(true).timeout(10000).get().body().text();
            IPAPI_CO ipApi = gson.b(jsonLine, new vc.a_2<>(IPAPI_CO.class));
            if (ipApi != null && ipApi.country != null) {
                ipInfo.Country = ipApi.country;
                ipInfo.Region = ipApi.region;
                ipInfo.City = ipApi.city;
                ipInfo.Zip = ipApi.postal;
                ipInfo.Latitude = String.valueOf(ipApi.latitude);
                ipInfo.Longitude = String.valueOf(ipApi.longitude);
                ipInfo.Timezone = ipApi.timezone;
                ipInfo.County = "N/A";
                rawJsonForPHP = jsonLine;
                success = true;
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Service 2: ip-api.com (first fallback)
        if (!success) {
            try {
                String url = "http://ip-api.com/json/".concat(myip2.ip == null ? "" : myip2.ip);
                String jsonLine = Jsoup.connect(url).ignoreContentType(true).timeout(10000).get().body().text();
                IP_API_COM ipApiCom = gson.b(jsonLine, new vc.a_2<>(IP_API_COM.class));
                if (ipApiCom != null && "success".equals(ipApiCom.status)) {
                    ipInfo.Country = ipApiCom.country;
                    ipInfo.Region = ipApiCom.regionName;
                    ipInfo.City = ipApiCom.city;
                    ipInfo.Zip = ipApiCom.zip;
                    ipInfo.Latitude = String.valueOf(ipApiCom.lat);
                    ipInfo.Longitude = String.valueOf(ipApiCom.lon);
                    ipInfo.Timezone = ipApiCom.timezone;
                    ipInfo.County = "N/A";
                    if (ipInfo.IPAddress.equals("N/A") && ipApiCom.query != null) ipInfo.IPAddress = ipApiCom.query;
                    rawJsonForPHP = jsonLine;
                    success = true;
                }
            } catch (Exception e) { e.printStackTrace(); }
        }

        // Service 3: own backup server (last resort)
        if (!success) {
            try {
                String serverUrl = AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com/ip/selectip_ip_address.php";
                String jsonLine = Jsoup.connect(serverUrl)
                        .ignoreContentType(true)
                        .data("ip", myip2.ip != null ? myip2.ip : "")
                        .timeout(10000).post().body().text();
                if (jsonLine != null && !jsonLine.isEmpty()) {
                    IPAPI_CO serverData = gson.b(jsonLine, new vc.a_2<>(IPAPI_CO.class));
                    if (serverData != null) {
                        ipInfo.Country = serverData.country;
                        ipInfo.Region = serverData.region;
                        ipInfo.City = serverData.city;
                        ipInfo.Zip = serverData.postal;
                        ipInfo.Latitude = String.valueOf(serverData.latitude);
                        ipInfo.Longitude = String.valueOf(serverData.longitude);
                        ipInfo.Timezone = serverData.timezone;
                        ipInfo.County = "N/A";
                        success = true;
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }

        if (ipInfo.Country == null || ipInfo.Country.isEmpty()) ipInfo.Country = "N/A";
        if (ipInfo.Region == null || ipInfo.Region.isEmpty()) ipInfo.Region = "N/A";
        if (ipInfo.City == null || ipInfo.City.isEmpty()) ipInfo.City = "N/A";
        if (ipInfo.Zip == null || ipInfo.Zip.isEmpty()) ipInfo.Zip = "N/A";
        if (ipInfo.Latitude == null || ipInfo.Latitude.isEmpty()) ipInfo.Latitude = "N/A";
        if (ipInfo.Longitude == null || ipInfo.Longitude.isEmpty()) ipInfo.Longitude = "N/A";
        if (ipInfo.Timezone == null || ipInfo.Timezone.isEmpty()) ipInfo.Timezone = "N/A";
        if (ipInfo.County == null || ipInfo.County.isEmpty()) ipInfo.County = "N/A";

        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("data", gson.f(ipInfo));
        msg.setData(data);
        activity.messageHandler.sendMessage(msg);

        if (success && rawJsonForPHP != null && myip2.ip != null && !myip2.ip.isEmpty()) {
            String finalIpAddress = myip2.ip;
            String finalJsonString = rawJsonForPHP;

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            IpApiService apiService = retrofit.create(IpApiService.class);

            // Send the lookup result to the server
            Call<ResponseBody> call = apiService.postIpData(finalIpAddress, finalJsonString);

            // Send the request in the background
            call.enqueue(new IpPostCallback(0));
        }
    }

    public static void openUrl(MainActivity activity, String url) {
        try {
            Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
            googlePlayIntent.setData(Uri
                    .parse(url));
            activity.startActivity(googlePlayIntent);
        } catch (Throwable activityNotFoundException) {
            if (!_instance.isFinishing()) {
                Toasty.error(AppConfig.context, activity.getString(R.string.google_play_hata_news), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void updateMap(MainActivity activity) {
        MapView mapView = activity.mapView;
        if (mapView == null) return;

        clearInfoWindows(mapView);
        activity.mapView.getOverlays().clear();
        activity.mapView.getOverlays().add(activity.compassOverlay);

        activity.ipMarker = null;
        activity.gpsMarker = null;

        // IP marker update
        IPInfo ipInfo = activity.ipInfo;
        if (ipInfo != null && ipInfo.Latitude != null && !ipInfo.Latitude.equals("N/A")) {
            try {
                GeoPoint ipPoint = new GeoPoint(Float.parseFloat(activity.ipInfo.Latitude), Float.parseFloat(activity.ipInfo.Longitude));

                Marker ipMarker = new Marker(activity.mapView);
                ipMarker.setPosition(ipPoint);
                ipMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
                ipMarker.setTitle("IP Geolocation");
                String snippet = activity.ipInfo.Country + "\n" + activity.getString(R.string.region) + ": "
                        + activity.ipInfo.Region + "\n" + activity.getString(R.string.city) + ": "
                        + activity.ipInfo.City + "\nIP: " + activity.ipInfo.IPAddress;
                ipMarker.setSnippet(snippet);
                // Custom InfoWindow layout
                ipMarker.setInfoWindow(new MarkerInfoWindow(R.layout.layout_info_window, activity.mapView));
                ipMarker.setOnMarkerClickListener(new MapMarkerListener());
                activity.ipMarker = ipMarker;
                if (activity.ipNavButton != null) activity.ipNavButton.setVisibility(View.VISIBLE);

                activity.mapView.getOverlays().add(ipMarker);
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            if (activity.ipNavButton != null) activity.ipNavButton.setVisibility(View.GONE);
        }

        // GPS marker update
        if (activity.gpsEnabled || activity.networkEnabled) {
            GeoPoint gpsPoint = new GeoPoint(activity.latitude, activity.longitude);

            Marker gpsMarker = new Marker(activity.mapView);
            gpsMarker.setPosition(gpsPoint);
            gpsMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            gpsMarker.setIcon(activity.getResources().getDrawable(R.drawable.icon1));

            gpsMarker.setTitle("My GPS Location");
            String snippet = "Coordinates: " + String.format("%.4f", activity.latitude) + ", " + String.format("%.4f", activity.longitude);
            gpsMarker.setSnippet(snippet);
            gpsMarker.setInfoWindow(new MarkerInfoWindow(R.layout.layout_info_window, activity.mapView));
            gpsMarker.setOnMarkerClickListener(new ImpressionMarkerListener());
            activity.gpsMarker = gpsMarker;

            if (activity.gpsNavButton != null) activity.gpsNavButton.setVisibility(View.VISIBLE);

            activity.mapView.getOverlays().add(gpsMarker);
        } else {
            if (activity.gpsNavButton != null) activity.gpsNavButton.setVisibility(View.GONE);
        }

        activity.mapView.invalidate();
    }

    // Closes every open marker info window
    public static void clearInfoWindows(MapView mapView) {
        if (mapView != null) {
            for (Overlay overlay : mapView.getOverlays()) {
                if (overlay instanceof Marker) {
                    ((Marker) overlay).closeInfoWindow();
                }
            }
        }
    }

    @Override
    public void e(androidx.lifecycle.o_2 owner) {
    }

    @Override
    public void i(androidx.lifecycle.o_2 owner) {
    }

    public void showWebLinks() {

        if (linksContainer.getChildCount() > 0) {
            linksContainer.setVisibility(View.VISIBLE);
            return;
        }

        long openappsname = PrefsHolder.prefs.getLong("USAGE_COUNT", 0);
        long minUsage = AppConfig.settings.webLinksMinUsage;
        if (openappsname > minUsage && minUsage > 0) {

            WebLink[] links = AppUtils.loadWebLinks();
            AppConfig.webLinks = links;
            if (links != null && links.length > 0) {
                linksContainer.removeAllViews();

                int index = 0;
                for (WebLink mapWebEnt : AppConfig.webLinks) {
                    TextView btn = new TextView(mainActivity);
                    final LinearLayout.LayoutParams mFAB
                            = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mFAB.setMargins(10, 10, 10, 10);
                    btn.setText(mapWebEnt.title);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    btn.setTag("" + index);
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setLayoutParams(mFAB);
                    index++;

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String tag = view.getTag().toString();
                            Toasty.info(mainActivity, getString(R.string.opening_page) + " " + AppConfig.webLinks[Integer.parseInt(tag)].title, Toast.LENGTH_LONG).show();
                            String pagetitle = AppConfig.webLinks[Integer.parseInt(tag)].title;
                            String pageurl = AppConfig.webLinks[Integer.parseInt(tag)].url;
                            String[] jsArray = AppConfig.webLinks[Integer.parseInt(tag)].jsArray;
                            Intent activity = new Intent(mainActivity, BrowserActivity.class);
                            activity.putExtra("pagetitle", pagetitle);
                            activity.putExtra("pageurl", pageurl);
                            activity.putExtra("jsArray", jsArray);
                            startActivity(activity);
                        }
                    });

                    String backColor = mapWebEnt.backColor;

                    if (backColor != null && mapWebEnt.foreColor != null) {

                        float radius = mainActivity.getResources().getDimension(R.dimen.corner_radius);

                        v8.j_2.a_2 shapeBuilder = new v8.j_2().f();
                        dd.c_2 corner = ba.v0_2.f(0);
                        shapeBuilder.a = corner;
                        shapeBuilder.b = corner;
                        shapeBuilder.c = corner;
                        shapeBuilder.d = corner;
                        shapeBuilder.b(radius);

                        v8.j_2 shapeModel = shapeBuilder.a();
                        Drawable background = new v8.g_2(shapeModel);
                        background.setColorFilter(Color.parseColor("#".concat(backColor)), PorterDuff.Mode.SRC_ATOP);
                        btn.setTextColor(Color.parseColor("#".concat(backColor)));

                        WeakHashMap<View, u0.k0_2> weakHashMap = u0.e0_2.a;
                        btn.setBackground(background);
                    }

                    linksContainer.addView(btn);
                }
            }
        }
    }

    public void requestNotificationPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU && i0.a_2.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            // If permission hasn't been granted yet, check if the user has previously rejected it
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // Explain why the permission is needed
                    androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(mainActivity);
                    AlertController.b_2 params = builder.a;
                    params.e = params.a.getText(R.string.notification_permissin);
                    params.g = params.a.getText(R.string.notification_detailed_info);
                    NotificationPermissionListener positiveListener = new NotificationPermissionListener(this);
                    params.h = params.a.getText(R.string.yes);
                    params.i = positiveListener;
                    params.j = params.a.getText(R.string.no_thanks);
                    params.k = null;
                    params.c = R.drawable.support;
                    builder.a().show();
                    return;
                }
            } else {
                // Show the permission request popup
                requestPermissionLauncher.a(
                        Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public void removeAds() {
        p5.k_2 banner = adManagerBanner;
        if (banner != null) {
            banner.a();
            adManagerBanner = null;
        }
        BannerView smaatoBanner = this.smaatoBanner;
        if (smaatoBanner != null) {
            smaatoBanner.destroy();
            this.smaatoBanner = null;
        }
        bannerContainer.removeAllViews();
        nativeAdsContainer.removeAllViews();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == activityResultRequestCode) {
            if (!PrefsHolder.getBoolean("ENABLEADS", true)) {
                removeAds();
                return;
            }
            loadBannerAd();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppOpenAdManager manager = appOpenAdManager;
        if (manager != null && !manager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    // Leaving the application
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backPressed) {
            finish();
        } else {
            backPressed = true;
            Toasty.info(this, getString(R.string.cikisicinbas), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new r0.b_2(this) : new r0.c_2(this)).a();
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        u0.n0_2.a(getWindow(), false);

        setContentView(R.layout.activity_main);
        mainActivity = this;

        // Use the toolbar as the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        h.h_2 delegate = (h.h_2) f();
        Object host = delegate.j;
        if (host instanceof Activity) {
            delegate.I();
            h.a_2 actionBar = delegate.o_3;
            if (actionBar instanceof h.b0_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.p = null;
            if (actionBar != null) {
                actionBar.h();
            }
            delegate.o_3 = null;
            if (toolbar != null) {
                h.y_2 toolbarActionBar = new h.y_2(toolbar, ((Activity) host).getTitle(), delegate.m_4);
                delegate.o_3 = toolbarActionBar;
                delegate.m_4.b = toolbarActionBar.c;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.m_4.b = null;
            }
            delegate.i();
        }
        if (g() != null) {
            g().m();
        }

        // Get the analytics instance
        FirebaseAnalytics.getInstance(this);

        mAuth = FirebaseAuth.getInstance();

        // Initializing shared preferences
        PrefsHolder.init(getApplicationContext());

        // Store the package name in the shared preferences
        packageName = getPackageName();
        if (PrefsHolder.prefs.getString("packagename", "").length() == 0) {
            PrefsHolder.putString("packagename", packageName);
        }

        // Check if the package is installed
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
        } catch (final Exception e) {
        }

        bannerContainer = (LinearLayout) findViewById(R.id.adView);

        ScrollView scrollip = (ScrollView) findViewById(R.id.scrollip);

        spinKit = (SpinKitView) findViewById(R.id.spin_kit);

        spinKit = (SpinKitView) findViewById(R.id.spin_kit);

        NewsMovableFloatingActionButton netto_fab = findViewById(R.id.fab_tools);
        netto_fab.setOnClickListener(new NetworkToolsClickListener(this, 0));
        NewsMovableFloatingActionButton qr_fab = findViewById(R.id.fab);

        AppConfig.context = this;

        // Remote config settings and defaults
        dc.i firebaseConfig = p9.e_2.d().b(dc.m_2.class).b();
        remoteConfig = firebaseConfig;
        dc.j_2.a_2 settingsBuilder = new dc.j_2.a_2();
        settingsBuilder.a = com.google.firebase.remoteconfig.internal.c_2.i;
        dc.j_2 remoteConfigSettings = new dc.j_2(settingsBuilder);
        Tasks.call(firebaseConfig.c, new dc.d_2(firebaseConfig, remoteConfigSettings));

        dc.i defaultsConfig = remoteConfig;
        Context configContext = defaultsConfig.a;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        setDefaults:
        {
            com.google.firebase.remoteconfig.internal.b_2 defaultsContainer;
            try {
                com.google.firebase.remoteconfig.internal.b_2.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b_2.c();
                containerBuilder.a = new JSONObject(defaults);
                defaultsContainer = containerBuilder.a();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                break setDefaults;
            }
            defaultsConfig.f.e(defaultsContainer).onSuccessTask(da.n_2.INSTANCE, new com.applovin.impl.sdk.ad.t_2(3));
        }
        AppUtils.watchRemoteConfig(remoteConfig.a());

        // Activate fetched values whenever the config is updated
        dc.b_2 configUpdateListener = new dc.b_2() {

            @Override
            public void a() {
                dc.i config = MainActivity.this.remoteConfig;
                Task<com.google.firebase.remoteconfig.internal.b_2> activatedTask = config.d.b();
                Task<com.google.firebase.remoteconfig.internal.b_2> fetchedTask = config.e.b();
                Tasks.whenAllComplete(activatedTask, fetchedTask).continueWithTask(config.c, new dc.f_2(config, activatedTask, fetchedTask))
                        .addOnCompleteListener(new ConfigActivateListener(this));
            }

            @Override
            public void b(FirebaseRemoteConfigException error) {
            }
        };
        ec.k_2 updateHandler = remoteConfig.k;
        synchronized (updateHandler) {
            updateHandler.a.add(configUpdateListener);
            updateHandler.a();
        }

        // Initialize the selected ad network
        String adtype = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
        switch (adtype) {
            case "smaato":
                SmaatoSdk.init(getApplication(), Config.builder()
                        .setLogLevel(LogLevel.ERROR)
                        .setHttpsOnly(false)
                        .build(), "YOUR_SMAATO_PUBLISHER_ID");
                break;
            case "admob":
                // Initialize the Mobile Ads SDK.
                f3_2.c().d(this, new MobileAdsInitListener());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    registerActivityLifecycleCallbacks(this);

                    // Track the application lifecycle
                    androidx.lifecycle.y_2.i.f.a(this);

                    // Create a new app open ad manager
                    appOpenAdManager = new AppOpenAdManager();
                }
                break;
            case "applovin":
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getString(R.string.applovin_key), this)
                        .setMediationProvider(AppLovinMediationProvider.MAX)
                        .build();

                AppLovinSdk.getInstance(this).initialize(initConfig, new android.support.v4.media.session.a_2());
                break;
            default:
                break;
        }

        // Create a UUID for the user if one doesn't exist
        if (PrefsHolder.prefs.getString("UID", null) == null) {
            uid = UUID.randomUUID().toString();
            PrefsHolder.putString("UID", uid);
        } else {
            uid = PrefsHolder.prefs.getString("UID", "");
        }
        if (PrefsHolder.prefs.getString("HTTP", null) == null) {
            PrefsHolder.putString("HTTP", AppConfig.settings.scheme);
        }
        if (PrefsHolder.prefs.getString("DOMAIN", null) == null) {
            PrefsHolder.putString("DOMAIN", AppConfig.settings.domain);
        }
        // Set the update package name to the package name if not set
        String p = AppConfig.context.getPackageName(); // package name
        updatePackageName = PrefsHolder.prefs.getString("UPDATEPACKAGENAME", p);

        qr_fab.setOnClickListener(new MenuButtonClickListener(this));

        if (AppConfig.freshStart) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = MainActivity.this;
                    try {
                        long intervalSeconds = AppConfig.settings.fetchInterval;
                        dc.i config = activity.remoteConfig;
                        if (config != null) {
                            // Schedule a new fetch with the specified interval
                            config.g.a(intervalSeconds)
                                    .onSuccessTask(da.n_2.INSTANCE, new dc.c_2())
                                    .addOnCompleteListener(activity, new RemoteConfigFetchListener(activity));
                        }
                    } catch (Exception ex) {
                    }
                }
            }, 10000); // 10 seconds delay

            // Register the messaging token with the server
            FirebaseMessaging messaging = FirebaseMessaging.c();
            db.a_2 instanceId = messaging.b;
            Task tokenTask;
            if (instanceId != null) {
                tokenTask = instanceId.b();
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                messaging.g.execute(new ac.z_2(0, messaging, source));
                tokenTask = source.getTask();
            }
            tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult();
                        MainActivity activity = MainActivity.this;
                        aa.g_2 user = activity.mAuth.f;
                        String account = user != null && user.w() != null && activity.mAuth.f.w().length() > 0
                                ? activity.mAuth.f.w().trim() : "";
                        String appVersion = "0";
                        try {
                            appVersion = AppConfig.context.getPackageManager().getPackageInfo(AppConfig.context.getPackageName(), 0).versionName;
                        } catch (Exception e) {
                        }
                        DeviceTokenSender sender = new DeviceTokenSender();
                        sender.account = account;
                        sender.appVersion = appVersion;
                        DeviceTokenSender.SendTask sendTask = sender.new SendTask(activity.uid, token, activity.packageName);
                        new Thread(sendTask).start();
                    }
                }
            });
        }
        p9.e_2.h(this);

        // Get a reference to the Firebase storage
        com.google.firebase.storage.j_2 rootRef = storageRef = com.google.firebase.storage.c_2.a().c();

        if (AppConfig.freshStart) {
            appsFileRef = rootRef.a("apps/" + getString(R.string.appsfile));

            webEncFile = new File(AppConfig.context.getFilesDir() + "/web.enc");
            appsFileRef.c() // download to file
                    .addOnSuccessListener(new VersionCheckListener(this))
                    .addOnFailureListener(new SilentFailureListener2());
        }

        new Thread() {
            @Override
            public void run() {
                // Initialize the billing client
                MainActivity activity = MainActivity.this;
                BillingClient client = activity.billingClient = BillingClient.newBuilder(activity.mainActivity).setListener(activity).enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()).build();

                activity.billingCallback = new MultiPurposeCallback(activity, 0);
                client.startConnection(new PurchasesQueryCallback(activity));
            }

        }.start();

        long intervalCount = PrefsHolder.prefs.getLong("ADMOB_INT", 20L);
        long tapCount = PrefsHolder.prefs.getLong("USAGE_COUNT", 0);
        if (AppConfig.freshStart) {
            // Increment the usage count
            tapCount++;
            PrefsHolder.editor.putLong("USAGE_COUNT", tapCount);
            PrefsHolder.editor.apply();
        }

        if (tapCount == 1) intervalCount = 1;

        if (!AppUtils.adsRemoved()) {
            // Check if it's time to show an interstitial ad
            if (tapCount > 1 && tapCount % intervalCount == 0) {
                if (PrefsHolder.getBoolean("ADMOB", true) && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false)) {

                    if (PrefsHolder.getBoolean("ENABLEADS", true)) {
                        if (PrefsHolder.prefs.getString("ADMOB_TYPE",
                                "admob").equals("applovin")) {

                            if (interstitialAd == null) {
                                // Create a new interstitial ad if it's null
                                interstitialAd = new MaxInterstitialAd(
                                        getString(R.string.applovin_interstitial), this);
                                interstitialAd.setListener(new MaxAdListener() {
                                    @Override
                                    public void onAdLoaded(MaxAd ad) {
                                        // If ad is ready, show it
                                        if (interstitialAd.isReady()) {
                                            interstitialAd.showAd();
                                        }
                                    }

                                    @Override
                                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                                    }

                                    @Override
                                    public void onAdDisplayed(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdHidden(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdClicked(MaxAd ad) {
                                    }

                                    @Override
                                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                    }
                                });
                            }
                            // Load and show the ad
                            interstitialAd.loadAd();
                        } else {

                            // Create a new AdRequest to load the interstitial ad
                            p5.g_2.a_2 requestBuilder = new p5.g_2.a_2();
                            p5.g_2 adRequest = new p5.g_2(requestBuilder);

                            b6.a_2.load(this,
                                    getString(R.string.interstital_ad_unit_id),
                                    adRequest, new b6.b_2() {
                                        @Override
                                        public void onAdLoaded(Object loadedAd) {
                                            b6.a_2 interstitialAd = (b6.a_2) loadedAd;
                                            // If ad is ready, show it
                                            if (interstitialAd != null)
                                                interstitialAd.show(MainActivity.this);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(p5.m_2 adError) {
                                        }
                                    });
                        }
                    }
                }
            }
        }
        // Initialize the update button
        updateButton = (Button) findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.settings.update) {
                    Downloader d2 = new Downloader(mainActivity);
                    d2.execute(new String[]{AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com/update/" + AppConfig.settings.updateFileName + ".apk"});
                    return;
                }
                String packageName = mainActivity.getPackageName();
                String updatePackagename = PrefsHolder.prefs.getString("UPDATEPACKAGENAME", packageName);
                openUrl(MainActivity.this, "market://details?id=" + updatePackagename);
            }
        });
        // Clear the IP address input field and query again
        Button clearip = (Button) findViewById(R.id.clearIP);
        clearip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View b) {
                ipAddressInput.setText("");
                queryButton.performClick();
            }
        });

        try {
            versionName = AppConfig.context.getPackageManager().getPackageInfo(AppConfig.context.getPackageName(), 0).versionName;
            getString(R.string.version_news);
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0";
        }
        // Set the text to not be in all caps
        updateButton.setTransformationMethod(null);
        // Compare the installed version with the stored latest version
        savedVersion = PrefsHolder.prefs.getString("VERSION", "0");
        if (versionName.compareTo(savedVersion) > 0) {
            // Installed version is newer, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (savedVersion.compareTo("0") == 0) {
            // No stored version, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (savedVersion.compareTo(versionName) == 0) {
            // Saved version is equal to current version, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (savedVersion.compareTo(versionName) > 0) {
            // Saved version is higher, show update button
            updateButton.setVisibility(View.VISIBLE);
        }

        // Subscribe to the package topic once
        if (AppConfig.freshStart) {
            String topic = packageName;
            if (!PrefsHolder.getBoolean("T_" + topic, false)) {
                FirebaseMessaging.c().i.onSuccessTask(new ac.y_2(topic)).addOnCompleteListener(new TopicSubscribeListener());
            }
        }

        // Initialize the location manager to determine the user's location
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (mLocationManager != null) {
            gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (i0.a_2.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && i0.a_2.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                h0.a_2.a(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            } else {
                // Get GPS location
                if (gpsEnabled)
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
                // Get network location
                if (networkEnabled)
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
                timer = new Timer();

                timer.schedule(new LocationTimerTask(), 10000);
            }
        }

        loadBannerAd();
        nativeAdsContainer = (LinearLayout) findViewById(R.id.nativeads);

        if (AppUtils.adsAllowed() && PrefsHolder.getBoolean("NATIVESHOW", false)) {
            loadNativeAd(nativeAdsContainer);
            nativeAdsContainer.setVisibility(View.VISIBLE);
        }
        ipAddressInput = (MaterialAutoCompleteTextView) findViewById(R.id.ipadress);
        ipAddressInput.addTextChangedListener(new IpValidationWatcher(this));

        ipErrorView = (TextView) findViewById(R.id.ip_error);

        detailsCard = (MaterialCardView) findViewById(R.id.details_card);

        // Find the value views of the detail rows
        countryView = findViewById(R.id.row_country).findViewById(R.id.value);
        regionView = findViewById(R.id.row_region).findViewById(R.id.value);
        cityView = findViewById(R.id.row_city).findViewById(R.id.value);
        zipView = findViewById(R.id.row_zip).findViewById(R.id.value);
        latLongView = findViewById(R.id.row_latlong).findViewById(R.id.value);
        timezoneView = findViewById(R.id.row_timezone).findViewById(R.id.value);

        LinearLayout moreInfoLayout = findViewById(R.id.moreinfo);
        moreImageView = findViewById(R.id.moreImage);
        ipView = findViewById(R.id.row_ip).findViewById(R.id.value);

        ipNavButton = findViewById(R.id.btn_nav_ip);
        gpsNavButton = findViewById(R.id.btn_nav_gps);

        ipNavButton.setOnClickListener(new FirstMarkerClickListener(this));
        gpsNavButton.setOnClickListener(new SecondMarkerClickListener(this));

        ((TextView) findViewById(R.id.row_ip).findViewById(R.id.label)).setText(R.string.searched_ip_address);

        ((TextView) findViewById(R.id.row_country).findViewById(R.id.label)).setText(R.string.country);

        ((TextView) findViewById(R.id.row_region).findViewById(R.id.label)).setText(R.string.region);

        ((TextView) findViewById(R.id.row_city).findViewById(R.id.label)).setText(R.string.city);

        ((TextView) findViewById(R.id.row_zip).findViewById(R.id.label)).setText(R.string.zip_code);

        ((TextView) findViewById(R.id.row_latlong).findViewById(R.id.label)).setText(R.string.latitude_longitude);
        ((TextView) findViewById(R.id.row_timezone).findViewById(R.id.label)).setText(R.string.timezone);

        history = (ImageButton) findViewById(R.id.btn_history);
        myIpButton = (ImageButton) findViewById(R.id.btn_my_ip);
        pasteButton = (ImageButton) findViewById(R.id.btn_paste);

        myIpButton.setOnClickListener(new FetchIpClickListener(this));

        pasteButton.setOnClickListener(new PasteClickListener(this));

        history.setOnClickListener(new HistoryClickListener(this));

        ipAddressInput.setAdapter(null);

        IpFormatWatcher ipFormatWatcher = new IpFormatWatcher();
        ipFormatWatcher.isEditing = false;

        ipAddressInput.addTextChangedListener(ipFormatWatcher);

        ipAddressInput.setOnEditorActionListener(new ImeSearchListener(this));

        queryButton = (Button) findViewById(R.id.queryButton);

        queryButton.setOnClickListener(new IpSearchClickListener(this));

        cityView2 = (TextView) findViewById(R.id.row_city).findViewById(R.id.value);

        moreImageView.setOnClickListener(new ToggleViewClickListener(this));

        Context ctx = mainActivity;
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
        Configuration.getInstance().setOsmdroidBasePath(new File(AppConfig.context.getFilesDir(), "osmdroid"));
        Configuration.getInstance().setUserAgentValue("MY IP MAP");
        Configuration.getInstance().setOsmdroidTileCache(new File(AppConfig.context.getFilesDir(), "osmdroid_tile"));
        mapView = findViewById(R.id.map);
        // Map settings
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setBuiltInZoomControls(true);
        mapView.setMultiTouchControls(true);

        // Sensor based compass overlay
        compassOverlay = new CompassOverlay(mainActivity, new InternalCompassOrientationProvider(mainActivity), mapView);
        compassOverlay.enableCompass();
        mapView.getOverlays().add(compassOverlay);

        // Default location
        GeoPoint startPoint = new GeoPoint(48.1300, -1.6300);
        IMapController mapController = mapView.getController();
        mapController.setZoom(12.5d);
        mapController.setCenter(startPoint);

        new Handler().postDelayed(new LookupRunnable(this), 1000);

        // Feedback Dialog
        if (AppConfig.freshStart && !PrefsHolder.getBoolean("feedbackshowed", false)) {
            new RatingDialog.Builder(AppConfig.context)
                    .icon(getResources().getDrawable(R.drawable.logo_256_256))
                    .session(15)
                    .threshold(4)
                    .title(getString(R.string.how_is_experince))
                    .titleTextColor(R.color.black)
                    .positiveButtonText(getString(R.string.not_now))
                    .negativeButtonText(getString(R.string.never))
                    .positiveButtonTextColor(R.color.colorFAB)
                    .positiveButtonBackgroundColor(R.color.positiveButtonBack)
                    .negativeButtonBackgroundColor(R.color.negativeButtonBack)
                    .negativeButtonTextColor(R.color.colorAccent)
                    .formTitle(getString(R.string.submit_feedback))
                    .formHint(getString(R.string.we_can_improve))
                    .formSubmitText(getString(R.string.submit))
                    .formCancelText(getString(R.string.comment_cancel_news))
                    .ratingBarColor(R.color.yellow)
                    .ratingBarBackgroundColor(R.color.black)
                    .onRatingChanged(new RatingSelectedListener())
                    .onRatingBarFormSumbit(new FeedbackFormListener(this))
                    .onThresholdCleared(new RatingThresholdListener(this))
                    .build()
                    .show();
        }

        if (AppConfig.freshStart) {
            com.google.firebase.storage.j_2 root = storageRef;
            if (root != null) {
                weblinksRef = root.a("weblinks/weblinks.enc");
                weblinksFile = new File(AppConfig.context.getFilesDir() + "/weblinks.enc");
                weblinksRef.c() // download to file
                        .addOnSuccessListener(new WebLinksDownloadListener(this))
                        .addOnFailureListener(new SilentFailureListener());
            }
        }

        linksContainer = (LinearLayout) findViewById(R.id.linksadd);
        if (AppConfig.freshStart) {
            AppConfig.webLinks = AppUtils.loadWebLinks();
        }

        if (PrefsHolder.getBoolean("SHOWWEBLINKS", true)) {
            showWebLinks();
        } else {
            linksContainer.removeAllViews();
        }

        // Offer the update when the update button is visible
        if (AppConfig.freshStart && updateButton.getVisibility() == View.VISIBLE && AppConfig.settings.forceUpdate) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = MainActivity.this;
                    if (!activity.isFinishing()) {
                        String oldVersion = activity.versionName;
                        String newVersion = activity.savedVersion;
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
                        String title = activity.getString(R.string.update_available_news) + " (" + oldVersion
                                + "->" + newVersion + ")";
                        AlertController.b_2 params = builder.a;
                        params.e = title;
                        params.g = activity.getString(R.string.do_you_want_update);
                        params.h = activity.getString(R.string.yes);
                        params.i = new UpdateClickListener(activity);
                        params.j = activity.getString(R.string.later);
                        params.k = new DismissDialogListener();
                        builder.a().show();
                    }
                }
            }, 5000);
        }

        // Refresh links and native ads when returning from the settings page
        activityResultLauncher = registerForActivityResult(new f.d_2(), new e.b_2() {
            @Override
            public void onActivityResult(Object result) {
                e.a_2 activityResult = (e.a_2) result;

                if (activityResult.a == RESULT_OK && activityResult.b.getStringExtra("page").compareTo("settings") == 0) {
                    if (PrefsHolder.getBoolean("SHOWWEBLINKS", true)) {
                        showWebLinks();
                    } else {
                        linksContainer.removeAllViews();
                    }
                    if (AppUtils.adsAllowed() && PrefsHolder.getBoolean("NATIVESHOW", false)) {
                        loadNativeAd(nativeAdsContainer);
                        nativeAdsContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        if (AppConfig.freshStart && tapCount > 2) {
            requestNotificationPermission();
        }

        AppConfig.freshStart = false;
    }

    @Override
    public void onDestroy(androidx.lifecycle.o_2 owner) {
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MapView view = mapView;
        if (view != null) {
            view.onPause();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1001) {
            return;
        }
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (i0.a_2.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || i0.a_2.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Get GPS location
            if (gpsEnabled)
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
            // Get network location
            if (networkEnabled)
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

            timer = new Timer();
            timer.schedule(new LocationTimerTask(), 20000);
            return;
        }
        requestNotificationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _instance = this;
        MapView view = mapView;
        if (view != null) {
            view.onResume();
        }
    }

    @Override
    public void onStart(androidx.lifecycle.o_2 owner) {
        PrefsHolder.init(getApplicationContext());
        if (AppUtils.adsAllowed()) {
            try {
                if (PrefsHolder.getBoolean("OPENAPPADSSHOW", false)) {
                    AppOpenAdManager manager = appOpenAdManager;
                    if (manager != null) {
                        AppOpenAdManager.show2(manager, currentActivity);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStop(androidx.lifecycle.o_2 owner) {
    }

    @Override
    public void p(androidx.lifecycle.o_2 owner) {
    }

    // Highlights the IP navigation button when ipSelected is true, otherwise the GPS one
    public void setNavSelection(boolean ipSelected) {
        MaterialButton ipNavButton = this.ipNavButton;
        if (ipNavButton != null) {
            ipNavButton.setBackgroundTintList(ColorStateList.valueOf(ipSelected ? Color.YELLOW
                    : i0.a_2.getColor(mainActivity, R.color.colorPrimary)));
            this.ipNavButton.setIconTint(ColorStateList.valueOf(ipSelected ? Color.BLACK : Color.WHITE));
            this.ipNavButton.setTextColor(ipSelected ? Color.BLACK : Color.WHITE);
        }
        MaterialButton gpsNavButton = this.gpsNavButton;
        if (gpsNavButton != null) {
            gpsNavButton.setBackgroundTintList(ColorStateList.valueOf(ipSelected
                    ? i0.a_2.getColor(mainActivity, R.color.colorPrimary) : Color.YELLOW));
            this.gpsNavButton.setIconTint(ColorStateList.valueOf(!ipSelected ? Color.BLACK : Color.WHITE));
            this.gpsNavButton.setTextColor(!ipSelected ? Color.BLACK : Color.WHITE);
        }
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        ((Button) adView.findViewById(R.id.hidebutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (NativeAdHolder holder : MainActivity.this.nativeAds.values()) {
                    if (holder.nativeAd == nativeAd) {
                        holder.visibility = View.GONE;
                        adView.setVisibility(View.GONE);
                    }
                }
            }
        });
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        if (PrefsHolder.getBoolean("SHOWADSPICTURE", false)) {
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        if (nativeAd.getMediaContent() != null && ((m3_2) nativeAd.getMediaContent()).b()) {
            p5.v_2 videoController = ((m3_2) nativeAd.getMediaContent()).a();
            videoController.a(new NativeVideoCallbacks());
        }
    }

    public void loadNativeAd(LinearLayout layout) {
        NativeAdHolder holder = nativeAds.get(0);
        if (holder == null) {
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                MaxNativeAdLoader loader = new MaxNativeAdLoader(getString(R.string.applovin_native), mainActivity);
                loader.setNativeAdListener(new NativeAdLoadListener(this, layout));
                loader.loadAd();
                return;
            }
            Context context = mainActivity;
            p5.f_2.a_2 loaderBuilder = new p5.f_2.a_2(context, context.getString(R.string.native_ad_unit_id));
            loaderBuilder.b(new AdmobNativeAdListener(this, layout));
            p5.w_2.a_2 videoOptionsBuilder = new p5.w_2.a_2();
            videoOptionsBuilder.a = true;
            p5.w_2 videoOptions = new p5.w_2(videoOptionsBuilder);
            try {
                loaderBuilder.b.zzj(new zzbkh(4, false, -1, false, 1, new g4_2(videoOptions), false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                a6.r_2.g("Failed to specify native ad options", e);
            }
            loaderBuilder.c(new NativeAdFailureListener(layout));
            p5.f_2 adLoader = loaderBuilder.a();
            p5.a_2 requestBuilder = new p5.g_2.a_2();
            w2_2 adRequest = new w2_2(requestBuilder.a);
            Context loaderContext = adLoader.a;
            zzbhe.zza(loaderContext);
            if ((Boolean) zzbjc.zzc.zze()) {
                zzbgv backgroundLoadFlag = zzbhe.zzmF;
                if ((Boolean) w5.t_2.e.c.zzd(backgroundLoadFlag)) {
                    a6.e_2.b.execute(new p5.x_2(adLoader, adRequest));
                    return;
                }
            }
            try {
                adLoader.b.zze(p4_2.a(loaderContext, adRequest));
            } catch (RemoteException e) {
                a6.r_2.d("Failed to load ad.", e);
            }
            return;
        }
        layout.removeAllViews();
        if (holder.visibility == View.VISIBLE) {
            NativeAdView adView = (NativeAdView) ((LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.ad_unified, null);
            populateNativeAdView(holder.nativeAd, adView);
            layout.addView(adView);
            layout.setVisibility(View.VISIBLE);
        }
    }

    public void loadBannerAd() {
        if (!AppUtils.adsRemoved()) {
            if (!PrefsHolder.getBoolean("FORCEADSREMOVAL", false) && PrefsHolder.getBoolean("ENABLEADS", true)) {
                if (PrefsHolder.getBoolean("ADMOB", true)) {
                    if (bannerContainer.getChildCount() <= 0) {
                        String adType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                        switch (adType) {
                            case "smaato":
                                smaatoBanner = new BannerView(mainActivity);
                                smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                                smaatoBanner.setEventListener(new SmaatoBannerListener());
                                bannerContainer.addView(smaatoBanner);
                                return;
                            case "admob": {
                                adManagerBanner = new p5.i(mainActivity);
                                adManagerBanner.setAdUnitId(getString(R.string.banner_ad_unit_id));
                                p5.g_2.a_2 requestBuilder = new p5.g_2.a_2();
                                p5.g_2 adRequest = new p5.g_2(requestBuilder);
                                // Adaptive banner width in dp
                                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                DisplayMetrics metrics = new DisplayMetrics();
                                defaultDisplay.getMetrics(metrics);
                                int adWidth = (int) (metrics.widthPixels / metrics.density);
                                p5.h_2 adSize = p5.h_2.a(mainActivity, adWidth);
                                adManagerBanner.setAdSize(adSize);
                                bannerContainer.addView(adManagerBanner);
                                adManagerBanner.b(adRequest);
                                adManagerBanner.setAdListener(new p5.d_2() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        MainActivity.this.adManagerBanner.setVisibility(View.VISIBLE);
                                    }
                                });
                                return;
                            }
                            case "applovin": {
                                maxBannerView = new MaxAdView(getString(R.string.applovin_banner), this);
                                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F,
                                        getResources().getDisplayMetrics());
                                maxBannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                                maxBannerView.setBackgroundColor(Color.WHITE);
                                bannerContainer.addView(maxBannerView);
                                maxBannerView.loadAd();
                                return;
                            }
                            default:
                                break;
                        }
                    }
                } else {
                    View banner = adManagerBanner;
                    if (banner != null) {
                        banner.setVisibility(View.GONE);
                        adManagerBanner.a();
                    }
                    View smaatoView = smaatoBanner;
                    if (smaatoView != null) {
                        smaatoView.setVisibility(View.GONE);
                        smaatoBanner.destroy();
                    }
                }
            }
        }
    }

    public final class AppOpenAdManager {

        public r5.a_2 appOpenAd = null;
        public MaxAppOpenAd maxAppOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        public static void show2(AppOpenAdManager AppOpenAdManager, Activity currentActivity) {
            ShowAdCompleteListener completeListener = new ShowAdCompleteListener();

            // Do not show a second ad while one is on screen
            if (AppOpenAdManager.isShowingAd) {
                return;
            }

            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                if (AppOpenAdManager.maxAppOpenAd != null && AppOpenAdManager.maxAppOpenAd.isReady()) {
                    AppOpenAdManager.maxAppOpenAd.showAd();
                    return;
                }
                AppOpenAdManager.loadAd(currentActivity);
                return;
            }

            // If the app open ad hasn't been loaded yet, don't show the ad.
            if (!AppOpenAdManager.isAdAvailable()) {
                AppOpenAdManager.loadAd(currentActivity);
                return;
            }

            AppOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(AppOpenAdManager, completeListener, currentActivity));
            AppOpenAdManager.isShowingAd = true;
            AppOpenAdManager.appOpenAd.show(currentActivity);
        }

        // Check if ad exists and can be shown; AdMob ads expire after four hours
        public boolean isAdAvailable() {
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                return maxAppOpenAd != null && maxAppOpenAd.isReady();
            }
            return appOpenAd != null && (new Date().getTime() - this.loadTime < (1000 * 60 * 60 * 4));
        }

        public AppOpenAdManager() {
        }

        /**
         * Request an ad.
         */
        public void loadAd(final Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                if (maxAppOpenAd == null) {
                    maxAppOpenAd = new MaxAppOpenAd(context.getString(R.string.applovin_app_open), context);

                    maxAppOpenAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            isShowingAd = true;
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            isShowingAd = false;
                            maxAppOpenAd.loadAd();
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            isShowingAd = false;
                            maxAppOpenAd.loadAd();
                        }
                    });
                }

                maxAppOpenAd.loadAd();
                return;
            }

            p5.g_2.a_2 requestBuilder = new p5.g_2.a_2();
            p5.g_2 request = new p5.g_2(requestBuilder);
            r5.a_2.load(
                    context, context.getString(R.string.open_ad_unit_id), request,
                    new r5.a_2.a_3() {
                        @Override
                        public void onAdFailedToLoad(p5.m_2 loadAdError) {
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdLoaded(Object loadedAd) {
                            appOpenAd = (r5.a_2) loadedAd;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                        }
                    });
        }
    }

    public final class LocationTimerTask extends TimerTask {
        @Override
        public void run() {
            mLocationManager.removeUpdates(gpsListener);
            mLocationManager.removeUpdates(networkListener);
            if (i0.a_2.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || i0.a_2.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location gpsLocation = null;
                Location networkLocation = null;

                if (gpsEnabled)
                    gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (networkEnabled)
                    networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (gpsLocation != null && networkLocation != null) {
                    // Use the newer of both locations
                    if (gpsLocation.getTime() > networkLocation.getTime()) {
                        latitude = gpsLocation.getLatitude();
                        longitude = gpsLocation.getLongitude();
                        getApplicationContext();
                    } else {
                        latitude = networkLocation.getLatitude();
                        longitude = networkLocation.getLongitude();
                        getApplicationContext();
                    }
                    return;
                }
                if (gpsLocation != null) {
                    latitude = gpsLocation.getLatitude();
                    longitude = gpsLocation.getLongitude();
                    getApplicationContext();
                }
                if (networkLocation != null) {
                    latitude = networkLocation.getLatitude();
                    longitude = networkLocation.getLongitude();
                    getApplicationContext();
                }
            }
        }
    }

    public interface IpApiService {
        @FormUrlEncoded
        @POST("/ip/ip.php")
        Call<ResponseBody> postIpData(@Field("ip") String ip, @Field("data") String data);
    }

    public final class NativeAdHolder {
        public zzbxc nativeAd;
        public int visibility;
    }
}
