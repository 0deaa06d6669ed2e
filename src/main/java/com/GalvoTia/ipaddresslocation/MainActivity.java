/*
 * Looks up the location of a typed IP address, or of the device's own public address, through a
 * chain of web services, shows the result in a details card, and places it as a marker on an
 * osmdroid map beside a marker for the device's GPS or network fix. onCreate wires everything in
 * one pass: preferences, remote config defaults parsed from XML, the chosen ad network, billing on
 * a background thread, update checks, location requests with a timeout task, and the UI listeners.
 * fetchIpInfo makes blocking network calls, so it must run off the main thread, and it hands its
 * result to messageHandler as JSON. updateMap rebuilds the map overlays from the shared ipInfo,
 * latitude and longitude fields. First-run work is gated by AppConfig.freshStart, which onCreate
 * clears at its very end.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.appcompat.widget.Toolbar;

import billing.PurchasesQueryCallback;

import com.GalvoTia.defaults.browser.NewsMovableFloatingActionButton;
import com.GalvoTia.defaults.phpcallers.FlagSyncClient;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

/**
 * Acts as its own billing purchase listener and as an activity lifecycle callback. It is also a
 * process lifecycle observer, whose onStart shows app open ads when the app comes to the
 * foreground. The callbacks and the observer are registered only on the AdMob path on Android Q
 * and later.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set in onResume to the most recently resumed instance; being static, it keeps pointing at
     * that activity until the next resume replaces it.
     */
    public static MainActivity instance;
    /**
     * Both paths sit in the app's private files directory, weblinksFile at weblinks.enc and
     * webEncFile at web.enc, and both are assigned only during a fresh start in onCreate.
     */
    public static File weblinksFile;
    public static File webEncFile;

    /**
     * Read by fetchIpInfo; a value that is empty after trimming means the device's own public
     * address is looked up instead.
     */
    public MaterialAutoCompleteTextView ipAddressInput;
    public ImageButton myIpButton, pasteButton, historyButton;
    /**
     * Value TextViews found inside the included detail rows of activity_main; each row holds a
     * label and a value child.
     */
    public TextView countryView, regionView, cityView, countyView, zipView, latLongView, timezoneView, ipView;
    public TextView ipErrorView;
    public MapView mapView;
    public MaterialCardView detailsCard;
    public ImageView moreImageView;
    public Button updateButton;
    public SpinKitView progressView;
    /**
     * Location timeout; a new Timer is created for each location request and is cancelled by
     * whichever listener receives a fix first, so the fallback task never runs after a live fix.
     */
    public Timer timer;
    public LocationManager mLocationManager;
    /**
     * Current device coordinates from a live fix or a last known location; updateMap treats both
     * being exactly zero as no fix yet.
     */
    public double latitude, longitude;
    public LinearLayout linksContainer;
    public String versionName;
    public String savedVersion;
    public Dialog dialog;
    public CompassOverlay compassOverlay;
    public Button queryButton;
    public LinearLayout nativeAdsContainer;
    /**
     * Created only on the AdMob path on Android Q and later; while it is null, onActivityStarted
     * does not track activities and onStart shows no app open ad.
     */
    public AppOpenAdManager appOpenAdManager;
    /**
     * Latest lookup result read by updateMap; all fields are strings, coordinates are parsed with
     * Float.parseFloat, and the text N/A marks a missing value.
     */
    public IPInfo ipInfo = null;
    public AdView admobBanner;
    public Marker ipMarker;
    public BannerView smaatoBanner;
    public Marker gpsMarker;
    public LinearLayout bannerContainer;
    public MaterialButton ipNavButton;
    /**
     * Assigned to this in onCreate and used as the Context for views, dialogs and ad loaders; it
     * is null until onCreate runs.
     */
    public MainActivity mainActivity;
    public MaterialButton gpsNavButton;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Activity handed to the app open ad manager for loading and showing; onActivityStarted
     * updates it only while no app open ad is on screen.
     */
    public Activity currentActivity;
    public String uid;
    /**
     * Falls back to this app's own package name when the UPDATEPACKAGENAME preference has never
     * been written.
     */
    public String updatePackageName;
    public String packageName;
    public StorageReference weblinksRef;
    public FirebaseAuth mAuth;
    public long appsFileTime;
    public StorageReference storageRef;
    public BillingClient billingClient;
    public MultiPurposeCallback billingCallback;
    public StorageReference appsFileRef;
    public List<Purchase> purchases;
    public long weblinksTime;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView maxBannerView;

    public final HashMap<String, SubscriptionEntry> subscriptions = new HashMap<>();
    public final LinkedList recentadds = new LinkedList<>();
    /**
     * Request code checked in onActivityResult so that ads are re-evaluated when the subscription
     * screen returns.
     */
    public final int subscriptionRequestCode = 1;
    public boolean gpsEnabled = false; // GPS provider is enabled or not
    /**
     * Whether the network provider was enabled when onCreate checked; both provider flags decide
     * which listeners are registered, which last known locations the timeout task reads, and
     * whether updateMap draws the device marker.
     */
    public boolean networkEnabled = false;
    /**
     * Native ads keyed by slot; loadNativeAd only ever reads key 0, and each holder's visibility
     * records whether the user has hidden that ad with its hide button.
     */
    public final HashMap<Integer, NativeAdHolder> nativeAds = new HashMap<>();

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the result callback ignores whether the permission was granted.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
            });

    /**
     * Takes the first GPS fix and then unregisters both providers, so only one live fix is drawn.
     * Cancelling the timer first keeps LocationTimerTask from later overwriting the fix with a
     * last known location.
     */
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
            // Removing the network listener as well ends the race between the two providers;
            // whichever reports first wins and the other is silenced.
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

    /**
     * Mirror of gpsListener for the network provider: the first of the two listeners to report
     * cancels the timer, stores the coordinates, redraws the map and unregisters both.
     */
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

    /**
     * True for three seconds after the first back press; a second press inside that window
     * finishes the activity.
     */
    public boolean backPressed = false;

    public final MailResultHandler adStateListener = new MailResultHandler(this);

    /**
     * Tries the primary service, then ip-api.com, then the backup server, stopping at the first
     * that yields usable data. Each step catches its own exceptions, so a failing service just
     * falls through to the next. The declared IOException is not raised by any of the shown steps.
     */
    public static void fetchIpInfo(MainActivity activity) throws IOException {
        Gson gson = new Gson();

        // Empty after trimming means the public address of the device is first fetched from ipify;
        // if that request or its parsing fails, myIp is a fresh object and the null checks below
        // cover an unset ip.
        String ip = activity.ipAddressInput.getText().toString().trim();
        IP myIp;
        if (ip.length() == 0) {
            try {
                String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; rv:40.0) Gecko/20100101 Firefox/40.0";
                String jsonLine = Jsoup.connect("https://api.ipify.org/?format=json").userAgent(USER_AGENT)
                        .ignoreContentType(true).get().body().text();
                myIp = gson.fromJson(jsonLine, TypeToken.get(IP.class));
            } catch (Exception ex) {
                myIp = new IP();
            }
        } else {
            myIp = new IP();
            myIp.ip = ip;
        }

        IPInfo ipInfo = new IPInfo();
        // IPAddress is fixed here; later, only the ip-api.com branch may fill it in from the
        // response's query field, and only while it is still N/A.
        ipInfo.IPAddress = (myIp.ip != null && !myIp.ip.isEmpty()) ? myIp.ip : "N/A";
        boolean success = false;
        // Raw response text of whichever public service succeeded. It stays null when only the
        // backup server answered, which keeps such results from being posted back to the server at
        // the end.
        String rawJsonForPHP = null;

        // Service 1: ipapi.co (primary)
        try {
            String url = "https://ipapi.co/" + (myIp.ip == null ? "" : myIp.ip) + "/json/";
            String jsonLine = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; rv:40.0) Gecko/20100101 Firefox/40.0")
                    .ignoreContentType(true).timeout(10000).get().body().text();
            IPAPI_CO ipApi = gson.fromJson(jsonLine, TypeToken.get(IPAPI_CO.class));
            // A parsed response without a country counts as failure and leaves success false, so
            // the next service is tried.
            if (ipApi != null && ipApi.country != null) {
                ipInfo.Country = ipApi.country;
                ipInfo.Region = ipApi.region;
                ipInfo.City = ipApi.city;
                ipInfo.Zip = ipApi.postal;
                // Coordinates are stored as text because the IPInfo fields are strings; updateMap
                // parses them back with Float.parseFloat.
                ipInfo.Latitude = String.valueOf(ipApi.latitude);
                ipInfo.Longitude = String.valueOf(ipApi.longitude);
                ipInfo.Timezone = ipApi.timezone;
                // None of the three services fills County, so it always ends up N/A.
                ipInfo.County = "N/A";
                rawJsonForPHP = jsonLine;
                success = true;
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Service 2: ip-api.com (first fallback)
        if (!success) {
            try {
                // Uses plain http, and the address is appended directly after /json/; when no
                // address is known, the URL simply ends in /json/.
                String url = "http://ip-api.com/json/".concat(myIp.ip == null ? "" : myIp.ip);
                String jsonLine = Jsoup.connect(url).ignoreContentType(true).timeout(10000).get().body().text();
                IP_API_COM ipApiCom = gson.fromJson(jsonLine, TypeToken.get(IP_API_COM.class));
                // Only a status field equal to success is accepted; any other status, or a null
                // parse, falls through to the backup server.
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
                // The URL is built from the scheme, ://, the domain, a fixed .com suffix and the
                // script path, so settings.domain must be given without its top-level suffix.
                String serverUrl = AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com/ip/selectip_ip_address.php";
                String jsonLine = Jsoup.connect(serverUrl)
                        .ignoreContentType(true)
                        .data("ip", myIp.ip != null ? myIp.ip : "")
                        .timeout(10000).post().body().text();
                // An empty body counts as failure. The reply is parsed with the same field layout
                // as the primary service, so the server must answer in that format.
                if (jsonLine != null && !jsonLine.isEmpty()) {
                    IPAPI_CO serverData = gson.fromJson(jsonLine, TypeToken.get(IPAPI_CO.class));
                    // Any non-null parse counts as success, even one without a country; the N/A
                    // defaults below then fill every missing field.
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

        // Every field that is still null or empty becomes N/A, so the handler receives no null
        // strings; updateMap relies on the N/A marker in Latitude before it parses coordinates.
        if (ipInfo.Country == null || ipInfo.Country.isEmpty()) ipInfo.Country = "N/A";
        if (ipInfo.Region == null || ipInfo.Region.isEmpty()) ipInfo.Region = "N/A";
        if (ipInfo.City == null || ipInfo.City.isEmpty()) ipInfo.City = "N/A";
        if (ipInfo.Zip == null || ipInfo.Zip.isEmpty()) ipInfo.Zip = "N/A";
        if (ipInfo.Latitude == null || ipInfo.Latitude.isEmpty()) ipInfo.Latitude = "N/A";
        if (ipInfo.Longitude == null || ipInfo.Longitude.isEmpty()) ipInfo.Longitude = "N/A";
        if (ipInfo.Timezone == null || ipInfo.Timezone.isEmpty()) ipInfo.Timezone = "N/A";
        if (ipInfo.County == null || ipInfo.County.isEmpty()) ipInfo.County = "N/A";

        // The handler gets the IPInfo serialized to JSON under the key data, with what set to 1.
        // sendMessage queues it on the handler's looper thread, which is how this background
        // method reaches the UI.
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("data", gson.toJson(ipInfo));
        msg.setData(data);
        activity.messageHandler.sendMessage(msg);

        // Only successful public-service lookups of a known address are reported back.
        // Backup-server answers and lookups where no address was known are never posted.
        if (success && rawJsonForPHP != null && myIp.ip != null && !myIp.ip.isEmpty()) {

            // A fresh Retrofit instance is built per lookup, using the same scheme, domain and
            // .com rule as the backup server URL; enqueue below runs the call asynchronously, so
            // this method does not wait for it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            IpApiService apiService = retrofit.create(IpApiService.class);

            // Send the lookup result to the server
            Call<ResponseBody> call = apiService.postIpData(myIp.ip, rawJsonForPHP);

            // Send the request in the background
            call.enqueue(new IpPostCallback(0));
        }
    }

    /**
     * Any failure to start the view intent, such as no installed app handling the URI, is caught.
     * An error toast is then shown through AppConfig.context, but only while the activity is not
     * finishing.
     */
    public static void openUrl(MainActivity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri
                    .parse(url));
            activity.startActivity(intent);
        } catch (Throwable activityNotFoundException) {
            if (!activity.isFinishing()) {
                Toasty.error(AppConfig.context, activity.getString(R.string.google_play_hata_news), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Compares dotted version names part by part, numeric parts as numbers, so 1.10 is newer than 1.9
    public static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < a.length && i < b.length; i++) {
            // Example: 1.10 against 1.9 compares 10 with 9 as numbers and returns positive. 1.2a
            // against 1.2b falls back to string order on the last part, because that part is not
            // all digits.
            int c = a[i].matches("\\d+") && b[i].matches("\\d+")
                    ? Long.compare(Long.parseLong(a[i]), Long.parseLong(b[i])) : a[i].compareTo(b[i]);
            if (c != 0) return c;
        }
        // When all shared parts are equal, the version with more parts wins, so 1.2.1 is newer
        // than 1.2; 1.2 against 1.2 returns 0.
        return Integer.compare(a.length, b.length);
    }

    /**
     * Rebuilds the overlays from scratch on every call. It closes info windows, clears the list,
     * re-adds the compass, then adds an IP marker and a device marker when their data is usable,
     * and shows or hides the matching nav buttons. It touches views, so it must run on the UI
     * thread, which is why LocationTimerTask posts it with runOnUiThread.
     */
    public static void updateMap(MainActivity activity) {
        MapView mapView = activity.mapView;
        if (mapView == null) return;

        // Windows are closed while their markers are still in the overlay list; after the clear
        // below, they could no longer be reached this way.
        clearInfoWindows(mapView);
        activity.mapView.getOverlays().clear();
        // The same compass overlay survives every rebuild because it is added back right after the
        // clear.
        activity.mapView.getOverlays().add(activity.compassOverlay);

        // Both marker fields are reset, so neither keeps pointing at a marker that is no longer on
        // the map when its data turns out to be unusable this time.
        activity.ipMarker = null;
        activity.gpsMarker = null;

        // IP marker update
        IPInfo ipInfo = activity.ipInfo;
        // Only Latitude is checked here. A Longitude that fails to parse throws inside the try and
        // is caught, so no IP marker is added in that case.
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
                ipMarker.setOnMarkerClickListener(new IpMarkerClickListener());
                activity.ipMarker = ipMarker;
                if (activity.ipNavButton != null) activity.ipNavButton.setVisibility(View.VISIBLE);

                activity.mapView.getOverlays().add(ipMarker);
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            if (activity.ipNavButton != null) activity.ipNavButton.setVisibility(View.GONE);
        }

        // GPS marker update, once a fix (live or last known) has set the coordinates
        if ((activity.gpsEnabled || activity.networkEnabled) && (activity.latitude != 0 || activity.longitude != 0)) {
            // The condition above treats exactly 0,0 as no fix; a point at latitude 0 and
            // longitude 12.5 still gets a marker.
            GeoPoint gpsPoint = new GeoPoint(activity.latitude, activity.longitude);

            Marker gpsMarker = new Marker(activity.mapView);
            gpsMarker.setPosition(gpsPoint);
            gpsMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            gpsMarker.setIcon(activity.getResources().getDrawable(R.drawable.icon1));

            gpsMarker.setTitle("My GPS Location");
            // Example: latitude 48.13 prints as 48.1300. String.format uses the default locale, so
            // the decimal separator may appear as a comma.
            String snippet = "Coordinates: " + String.format("%.4f", activity.latitude) + ", " + String.format("%.4f", activity.longitude);
            gpsMarker.setSnippet(snippet);
            gpsMarker.setInfoWindow(new MarkerInfoWindow(R.layout.layout_info_window, activity.mapView));
            gpsMarker.setOnMarkerClickListener(new GpsMarkerClickListener());
            activity.gpsMarker = gpsMarker;

            if (activity.gpsNavButton != null) activity.gpsNavButton.setVisibility(View.VISIBLE);

            activity.mapView.getOverlays().add(gpsMarker);
        } else {
            if (activity.gpsNavButton != null) activity.gpsNavButton.setVisibility(View.GONE);
        }

        // Forces a redraw so that the overlay changes show at once.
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
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    /**
     * Builds one underlined, tappable TextView per web link, but only once: if the container
     * already has children, it is just made visible again. Links appear only after the usage count
     * exceeds webLinksMinUsage, and a minimum of zero or less disables them entirely.
     */
    public void showWebLinks() {

        if (linksContainer.getChildCount() > 0) {
            linksContainer.setVisibility(View.VISIBLE);
            return;
        }

        long usageCount = PrefsHolder.prefs.getLong("USAGE_COUNT", 0);
        long minUsage = AppConfig.settings.webLinksMinUsage;
        if (usageCount > minUsage && minUsage > 0) {

            // The loaded array is also stored in AppConfig.webLinks, because the click handlers
            // look links up there by index instead of capturing them.
            WebLink[] links = AppUtils.loadWebLinks();
            AppConfig.webLinks = links;
            if (links != null && links.length > 0) {
                linksContainer.removeAllViews();

                int index = 0;
                for (WebLink webLink : AppConfig.webLinks) {
                    TextView btn = new TextView(mainActivity);
                    final LinearLayout.LayoutParams linkParams
                            = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linkParams.setMargins(10, 10, 10, 10);
                    btn.setText(webLink.title);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The tag holds the array index as text, and a click maps it back to
                    // AppConfig.webLinks[index]. If AppConfig.webLinks is replaced later, that
                    // index points into the new array.
                    btn.setTag("" + index);
                    btn.setGravity(Gravity.CENTER_HORIZONTAL);
                    btn.setLayoutParams(linkParams);
                    index++;

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every parse of the tag yields the same index; the title, URL and
                            // jsArray of that entry are handed to BrowserActivity as extras.
                            String tag = view.getTag().toString();
                            Toasty.info(mainActivity, getString(R.string.opening_page) + " " + AppConfig.webLinks[Integer.parseInt(tag)].title, Toast.LENGTH_LONG).show();
                            String pagetitle = AppConfig.webLinks[Integer.parseInt(tag)].title;
                            String pageurl = AppConfig.webLinks[Integer.parseInt(tag)].url;
                            String[] jsArray = AppConfig.webLinks[Integer.parseInt(tag)].jsArray;
                            Intent intent = new Intent(mainActivity, BrowserActivity.class);
                            intent.putExtra("pagetitle", pagetitle);
                            intent.putExtra("pageurl", pageurl);
                            intent.putExtra("jsArray", jsArray);
                            startActivity(intent);
                        }
                    });

                    String backColor = webLink.backColor;

                    // Custom styling needs both colours. They are stored as hex digits without the
                    // leading #, so backColor FF0000 becomes #FF0000; Color.parseColor throws
                    // IllegalArgumentException on malformed values.
                    if (backColor != null && webLink.foreColor != null) {

                        float radius = mainActivity.getResources().getDimension(R.dimen.corner_radius);

                        ShapeAppearanceModel shapeModel = new ShapeAppearanceModel().toBuilder()
                                .setAllCorners(CornerFamily.ROUNDED, radius).build();
                        // SRC_ATOP paints the link colour only where the rounded shape is drawn,
                        // so the background keeps its rounded corners.
                        Drawable background = new MaterialShapeDrawable(shapeModel);
                        background.setColorFilter(Color.parseColor("#".concat(backColor)), PorterDuff.Mode.SRC_ATOP);
                        btn.setTextColor(Color.parseColor("#".concat(webLink.foreColor)));

                        btn.setBackground(background);
                    }

                    linksContainer.addView(btn);
                }
            }
        }
    }

    /**
     * Only Android 13 and later require a runtime request for POST_NOTIFICATIONS. On older
     * versions, or when the permission is already held, this does nothing. If the user declined
     * earlier, an explanation dialog is shown whose yes button is handled by
     * NotificationPermissionListener; otherwise the system prompt is launched straight away.
     */
    public void requestNotificationPermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            // If permission hasn't been granted yet, check if the user has previously rejected it
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // Explain why the permission is needed
                    NotificationPermissionListener positiveListener = new NotificationPermissionListener(this);
                    new AlertDialog.Builder(mainActivity).setTitle(R.string.notification_permissin)
                            .setMessage(R.string.notification_detailed_info).setPositiveButton(R.string.yes, positiveListener)
                            .setNegativeButton(R.string.no_thanks, null).setIcon(R.drawable.support).create().show();
                    return;
                }
            } else {
                // Show the permission request popup
                requestPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Destroys the AdMob and Smaato banners before nulling their fields, then empties both the
     * banner and the native ad containers. Both containers are found in onCreate, so this must not
     * run before then.
     */
    public void removeAds() {
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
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

    /**
     * When the subscription screen returns, ads are removed if ENABLEADS is now false; otherwise a
     * banner is loaded, and loadBannerAd itself skips when the container already holds one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == subscriptionRequestCode) {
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
        // Activity starts that happen while an app open ad is showing are ignored, so
        // currentActivity keeps the activity that was current before the ad.
        if (appOpenAdManager != null && !appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    // Leaving the application
    @Override
    public void onBackPressed() {
        if (backPressed) {
            finish();
        } else {
            backPressed = true;
            Toasty.info(this, getString(R.string.cikisicinbas), Toast.LENGTH_SHORT).show();
            // Handler() binds to the calling thread's looper, here the main thread. After 3000 ms
            // the flag resets, so a later single press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 3000);
        }
    }

    /**
     * Order matters here. The splash screen is installed before super.onCreate, views are looked
     * up only after setContentView, and PrefsHolder is initialized before the first preference
     * read. Work gated by AppConfig.freshStart runs only while that flag is true, and the last
     * line sets it to false, so a recreated activity skips that work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry although the screen has an input field;
        // setDecorFitsSystemWindows false lets the layout draw edge to edge behind the system
        // bars.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        setContentView(R.layout.activity_main);
        mainActivity = this;

        // Use the toolbar as the action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get the analytics instance
        FirebaseAnalytics.getInstance(this);

        mAuth = FirebaseAuth.getInstance();

        // Initializing shared preferences
        PrefsHolder.init(getApplicationContext());

        // Store the package name in the shared preferences
        packageName = getPackageName();
        // The package name is stored only when none is saved yet, so a value written earlier is
        // kept.
        if (PrefsHolder.prefs.getString("packagename", "").length() == 0) {
            PrefsHolder.putString("packagename", packageName);
        }

        // Check if the package is installed
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
        } catch (final Exception e) {
        }

        bannerContainer = findViewById(R.id.adView);

        progressView = findViewById(R.id.spin_kit);

        NewsMovableFloatingActionButton toolsFab = findViewById(R.id.fab_tools);
        toolsFab.setOnClickListener(new NetworkToolsClickListener(this, 0));
        NewsMovableFloatingActionButton menuFab = findViewById(R.id.fab);

        // Helpers, toasts and file paths in this class read AppConfig.context, so it is set before
        // them; it holds this activity, not the application context.
        AppConfig.context = this;

        // Remote config settings and defaults
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 12 * 60 * 60 = 43200 seconds, so cached values are refetched at most every 12 hours,
        // unless a fetch passes its own interval as the delayed fetch further down does.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(12 * 60 * 60).build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        Context configContext = getApplicationContext();
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Defaults are read by hand from res/xml/remote_config_defaults: each entry
                // element must hold key and value child elements with text. currentTag makes sure
                // that only text directly inside key or value is captured.
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is stored only if both parts were seen. key and value are then
                        // reset, so an incomplete entry cannot borrow a part from the previous
                        // one.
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
                        // Clearing the tag on every end tag means text between elements is ignored
                        // instead of being read as a key or value.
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
                                // Text inside any element other than key or value is ignored and
                                // only logged as a warning.
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // A copy of the parsed map is passed as defaults; watchRemoteConfig then receives the
        // values the config holds at this moment.
        remoteConfig.setDefaultsAsync(new HashMap<>(defaults));
        AppUtils.watchRemoteConfig(remoteConfig.getAll());

        // Activate fetched values whenever the config is updated
        ConfigUpdateListener configUpdateListener = new ConfigUpdateListener() {

            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // Real-time updates are only fetched by the SDK; activate makes them the current
                // values, and RemoteConfigActivateListener receives the outcome.
                remoteConfig.activate()
                        .addOnCompleteListener(new RemoteConfigActivateListener(new ActivityHolder(MainActivity.this)));
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
            }
        };
        remoteConfig.addOnConfigUpdateListener(configUpdateListener);

        // Initialize the selected ad network
        String adtype = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
        // ADMOB_TYPE picks one ad SDK per creation. An unknown value initializes none, and a
        // changed preference takes effect only the next time onCreate runs.
        switch (adtype) {
            case "smaato":
                SmaatoSdk.init(getApplication(), Config.builder()
                        .setLogLevel(LogLevel.ERROR)
                        .setHttpsOnly(false)
                        .build(), "YOUR_SMAATO_PUBLISHER_ID");
                break;
            case "admob":
                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(this, new IgnoreResultListener());

                // App open ads and the lifecycle hooks that show them are only set up on Android Q
                // and later; elsewhere appOpenAdManager stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    registerActivityLifecycleCallbacks(this);

                    // Track the application lifecycle
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

                    // Create a new app open ad manager
                    appOpenAdManager = new AppOpenAdManager();
                }
                break;
            case "applovin":
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(getString(R.string.applovin_key), this)
                        .setMediationProvider(AppLovinMediationProvider.MAX)
                        .build();

                // The initialization result is ignored; ad loads made later rely on the SDK having
                // finished by then.
                AppLovinSdk.getInstance(this).initialize(initConfig, sdkConfiguration -> { });
                break;
            default:
                break;
        }

        // Create a UUID for the user if one doesn't exist
        if (PrefsHolder.prefs.getString("UID", null) == null) {
            // The UID is created once and persisted, so it stays the same across launches until
            // the app data is cleared.
            uid = UUID.randomUUID().toString();
            PrefsHolder.putString("UID", uid);
        } else {
            uid = PrefsHolder.prefs.getString("UID", "");
        }
        // HTTP and DOMAIN keep the first scheme and domain ever stored; later changes to the
        // settings do not overwrite them.
        if (PrefsHolder.prefs.getString("HTTP", null) == null) {
            PrefsHolder.putString("HTTP", AppConfig.settings.scheme);
        }
        if (PrefsHolder.prefs.getString("DOMAIN", null) == null) {
            PrefsHolder.putString("DOMAIN", AppConfig.settings.domain);
        }
        // Set the update package name to the package name if not set
        String ownPackage = AppConfig.context.getPackageName(); // package name
        updatePackageName = PrefsHolder.prefs.getString("UPDATEPACKAGENAME", ownPackage);

        menuFab.setOnClickListener(new MenuButtonClickListener(this));

        if (AppConfig.freshStart) {
            // Runs on the main thread 10 seconds after a fresh start. Passing fetchInterval to
            // fetch overrides the 12 hour minimum for this one request, and exceptions are
            // swallowed so that a missing config does not crash startup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = MainActivity.this;
                    try {
                        long intervalSeconds = AppConfig.settings.fetchInterval;
                        FirebaseRemoteConfig config = activity.remoteConfig;
                        if (config != null) {
                            // Schedule a new fetch with the specified interval
                            config.fetch(intervalSeconds)
                                    .addOnCompleteListener(activity, new RemoteConfigFetchListener(activity));
                        }
                    } catch (Exception ex) {
                    }
                }
            }, 10000); // 10 seconds delay

            // Register the messaging token with the server
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Task<String> tokenTask = messaging.getToken();
            // On success, the messaging token is sent together with the UID and the package name.
            // The work runs on a new thread because FlagSyncTask is started as a plain Runnable; a
            // failed token task sends nothing.
            tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult();
                        MainActivity activity = MainActivity.this;
                        FirebaseUser user = activity.mAuth.getCurrentUser();
                        String account = user != null && user.getEmail() != null && user.getEmail().length() > 0
                                ? user.getEmail().trim() : "";
                        String appVersion = "0";
                        try {
                            appVersion = AppConfig.context.getPackageManager().getPackageInfo(AppConfig.context.getPackageName(), 0).versionName;
                        } catch (Exception e) {
                        }
                        FlagSyncClient sender = new FlagSyncClient();
                        sender.appId = account;
                        sender.apiKey = appVersion;
                        // appId receives the signed-in user's trimmed e-mail or an empty string,
                        // and apiKey receives the version name, which stays 0 when the package
                        // info lookup fails.
                        FlagSyncClient.FlagSyncTask sendTask = sender.new FlagSyncTask(activity.uid, token, activity.packageName);
                        new Thread(sendTask).start();
                    }
                }
            });
        }
        FirebaseApp.initializeApp(this);

        // Get a reference to the Firebase storage
        storageRef = FirebaseStorage.getInstance().getReference();

        if (AppConfig.freshStart) {
            // Only the metadata of the apps file in Firebase Storage is requested here.
            // VersionCheckListener acts on it, and failures are ignored by SilentFailureListener.
            appsFileRef = storageRef.child("apps/" + getString(R.string.appsfile));

            webEncFile = new File(AppConfig.context.getFilesDir() + "/web.enc");
            appsFileRef.getMetadata() // download to file
                    .addOnSuccessListener(new VersionCheckListener(this))
                    .addOnFailureListener(new SilentFailureListener());
        }

        // The billing client is built and connected on a separate thread, so billingClient and
        // billingCallback may still be null on the main thread for a while after onCreate.
        // enablePendingPurchases must be configured before build, or the billing library refuses
        // to build the client.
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
                // PurchasesQueryCallback receives the outcome of the connection attempt.
                client.startConnection(new PurchasesQueryCallback(activity));
            }

        }.start();

        // ADMOB_INT is the launch interval for interstitials and defaults to 20; the usage count
        // is read even when this is not a fresh start.
        long interstitialInterval = PrefsHolder.prefs.getLong("ADMOB_INT", 20L);
        long usageCount = PrefsHolder.prefs.getLong("USAGE_COUNT", 0);
        if (AppConfig.freshStart) {
            // Increment the usage count
            usageCount++;
            // The count grows only on fresh starts, so recreating the activity does not count as a
            // launch.
            PrefsHolder.editor.putLong("USAGE_COUNT", usageCount);
            PrefsHolder.editor.apply();
        }

        // On the first launch the interval is forced to 1, but the usageCount > 1 test below still
        // suppresses the interstitial on that launch.
        if (usageCount == 1) interstitialInterval = 1;

        if (!AppUtils.adsRemoved()) {
            // Check if it's time to show an interstitial ad
            if (usageCount > 1 && usageCount % interstitialInterval == 0) {
                if (PrefsHolder.getBoolean("ADMOB", true) && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false)) {

                    if (PrefsHolder.getBoolean("ENABLEADS", true)) {
                        if (PrefsHolder.prefs.getString("ADMOB_TYPE",
                                "admob").equals("applovin")) {

                            // The AppLovin interstitial is created once and shows itself from
                            // onAdLoaded as soon as the load completes; load and display failures
                            // are dropped.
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
                            AdRequest adRequest = new AdRequest.Builder().build();

                            // The AdMob interstitial is shown straight from the load callback, and
                            // a failed load is silently dropped.
                            InterstitialAd.load(this,
                                    getString(R.string.interstital_ad_unit_id),
                                    adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            // If ad is ready, show it
                                            if (interstitialAd != null)
                                                interstitialAd.show(MainActivity.this);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError adError) {
                                        }
                                    });
                        }
                    }
                }
            }
        }
        // Initialize the update button
        updateButton = findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When settings.update is true, the APK is downloaded from the own server, at a
                // path built from the scheme, domain, the .com suffix and updateFileName under
                // /update/. Otherwise the store page for UPDATEPACKAGENAME is opened.
                if (AppConfig.settings.update) {
                    Downloader downloader = new Downloader(mainActivity);
                    downloader.execute(new String[]{AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com/update/" + AppConfig.settings.updateFileName + ".apk"});
                    return;
                }
                String packageName = mainActivity.getPackageName();
                String updatePackagename = PrefsHolder.prefs.getString("UPDATEPACKAGENAME", packageName);
                openUrl(MainActivity.this, "market://details?id=" + updatePackagename);
            }
        });
        // Clear the IP address input field and query again
        Button clearButton = findViewById(R.id.clearIP);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick reruns the query button's handler with the field now empty;
                // queryButton is assigned further down, before any click can happen.
                ipAddressInput.setText("");
                queryButton.performClick();
            }
        });

        try {
            versionName = AppConfig.context.getPackageManager().getPackageInfo(AppConfig.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The version 0 keeps the version comparisons below working when the package info
            // cannot be read.
            versionName = "0";
        }
        // Set the text to not be in all caps
        updateButton.setTransformationMethod(null);
        // Compare the installed version with the stored latest version
        savedVersion = PrefsHolder.prefs.getString("VERSION", "0");
        // Example: installed 1.9 and stored 1.10. The first check is negative, the stored value is
        // not 0, the two differ, and the last check is positive, so the button shows. When none of
        // the branches matches, as with 1.2 against 1.02, the layout's own visibility stays.
        if (compareVersions(versionName, savedVersion) > 0) {
            // Installed version is newer, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (savedVersion.compareTo("0") == 0) {
            // No stored version, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (savedVersion.compareTo(versionName) == 0) {
            // Saved version is equal to current version, hide update button
            updateButton.setVisibility(View.GONE);
        } else if (compareVersions(savedVersion, versionName) > 0) {
            // Saved version is higher, show update button
            updateButton.setVisibility(View.VISIBLE);
        }

        // Subscribe to the package topic once
        if (AppConfig.freshStart) {
            String topic = packageName;
            // Skips the subscription when the T_ flag for this topic is already set;
            // TopicSubscribeListener receives the result.
            if (!PrefsHolder.getBoolean("T_" + topic, false)) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new TopicSubscribeListener());
            }
        }

        // Initialize the location manager to determine the user's location
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (mLocationManager != null) {
            // Provider state is sampled once here; a provider enabled later is not used until the
            // activity is created again.
            gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Updates start only when at least one of fine or coarse location is held. Otherwise
            // both are requested with code 1001, and onRequestPermissionsResult starts the updates
            // after a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            } else {
                // Get GPS location
                if (gpsEnabled)
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
                // Get network location
                if (networkEnabled)
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
                // Updates are requested with minTime and minDistance 0, so the first available fix
                // arrives as soon as possible and then stops both listeners.
                timer = new Timer();

                // If no live fix arrives within 10 seconds, LocationTimerTask falls back to the
                // last known locations; it runs on the Timer's own thread.
                timer.schedule(new LocationTimerTask(), 10000);
            }
        }

        // loadBannerAd only uses bannerContainer, which is already found, so it may run before
        // nativeAdsContainer is looked up on the next line.
        loadBannerAd();
        nativeAdsContainer = findViewById(R.id.nativeads);

        if (AppUtils.adsAllowed() && PrefsHolder.getBoolean("NATIVESHOW", false)) {
            loadNativeAd(nativeAdsContainer);
            nativeAdsContainer.setVisibility(View.VISIBLE);
        }
        ipAddressInput = findViewById(R.id.ipadress);
        ipAddressInput.addTextChangedListener(new IpValidationWatcher(this));

        ipErrorView = findViewById(R.id.ip_error);

        detailsCard = findViewById(R.id.details_card);

        // Find the value views of the detail rows
        countryView = findViewById(R.id.row_country).findViewById(R.id.value);
        regionView = findViewById(R.id.row_region).findViewById(R.id.value);
        cityView = findViewById(R.id.row_city).findViewById(R.id.value);
        zipView = findViewById(R.id.row_zip).findViewById(R.id.value);
        latLongView = findViewById(R.id.row_latlong).findViewById(R.id.value);
        timezoneView = findViewById(R.id.row_timezone).findViewById(R.id.value);

        moreImageView = findViewById(R.id.moreImage);
        ipView = findViewById(R.id.row_ip).findViewById(R.id.value);

        ipNavButton = findViewById(R.id.btn_nav_ip);
        gpsNavButton = findViewById(R.id.btn_nav_gps);

        ipNavButton.setOnClickListener(new IpNavClickListener(this));
        gpsNavButton.setOnClickListener(new GpsNavClickListener(this));

        ((TextView) findViewById(R.id.row_ip).findViewById(R.id.label)).setText(R.string.searched_ip_address);

        ((TextView) findViewById(R.id.row_country).findViewById(R.id.label)).setText(R.string.country);

        ((TextView) findViewById(R.id.row_region).findViewById(R.id.label)).setText(R.string.region);

        ((TextView) findViewById(R.id.row_city).findViewById(R.id.label)).setText(R.string.city);

        ((TextView) findViewById(R.id.row_zip).findViewById(R.id.label)).setText(R.string.zip_code);

        ((TextView) findViewById(R.id.row_latlong).findViewById(R.id.label)).setText(R.string.latitude_longitude);
        ((TextView) findViewById(R.id.row_timezone).findViewById(R.id.label)).setText(R.string.timezone);

        historyButton = findViewById(R.id.btn_history);
        myIpButton = findViewById(R.id.btn_my_ip);
        pasteButton = findViewById(R.id.btn_paste);

        myIpButton.setOnClickListener(new FetchIpClickListener(this));

        pasteButton.setOnClickListener(new PasteClickListener(this));

        historyButton.setOnClickListener(new HistoryClickListener(this));

        ipAddressInput.setAdapter(null);

        // Added after IpValidationWatcher; text watchers are called in the order they were added.
        IpDotTextWatcher ipFormatWatcher = new IpDotTextWatcher();
        ipFormatWatcher.isDeleting = false;

        ipAddressInput.addTextChangedListener(ipFormatWatcher);

        ipAddressInput.setOnEditorActionListener(new ImeSearchListener(this));

        queryButton = findViewById(R.id.queryButton);

        queryButton.setOnClickListener(new IpSearchClickListener(this));

        countyView = new TextView(mainActivity); // the county has no row of its own

        moreImageView.setOnClickListener(new ToggleViewClickListener(this));

        Context ctx = mainActivity;
        // osmdroid's configuration is loaded from the default shared preferences. Tiles and the
        // osmdroid base data are kept under the app's private files directory, and every tile
        // request carries the user agent set here.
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
        // The compass reads the device's orientation sensor through
        // InternalCompassOrientationProvider; updateMap re-adds this same overlay after each
        // rebuild.
        compassOverlay.enableCompass();
        mapView.getOverlays().add(compassOverlay);

        // Default location
        GeoPoint startPoint = new GeoPoint(48.1300, -1.6300);
        IMapController mapController = mapView.getController();
        // The map stays on this start point until something else moves it; updateMap only changes
        // overlays and never moves the camera itself.
        mapController.setZoom(12.5d);
        mapController.setCenter(startPoint);

        // The first lookup is started one second after creation by LookupRunnable on a main-thread
        // handler.
        new Handler().postDelayed(new LookupRunnable(this), 1000);

        // Feedback Dialog
        if (AppConfig.freshStart && !PrefsHolder.getBoolean("feedbackshowed", false)) {
            // Offered only on fresh starts until feedbackshowed is set. The session value of 15
            // and the threshold of 4 are passed to the rating library, which decides when to show
            // the dialog and how to treat low ratings; the three listeners receive its events.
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
            if (storageRef != null) {
                // Like the apps file, only metadata is fetched here. weblinksFile is assigned
                // before the asynchronous request, so it is already set by the time
                // StorageSuccessListener runs.
                weblinksRef = storageRef.child("weblinks/weblinks.enc");
                weblinksFile = new File(AppConfig.context.getFilesDir() + "/weblinks.enc");
                weblinksRef.getMetadata() // download to file
                        .addOnSuccessListener(new StorageSuccessListener(this))
                        .addOnFailureListener(new SilentFailureListener());
            }
        }

        linksContainer = findViewById(R.id.linksadd);
        if (AppConfig.freshStart) {
            // Web links are loaded from storage only on a fresh start; showWebLinks loads them
            // again itself when it builds the link buttons.
            AppConfig.webLinks = AppUtils.loadWebLinks();
        }

        if (PrefsHolder.getBoolean("SHOWWEBLINKS", true)) {
            showWebLinks();
        } else {
            linksContainer.removeAllViews();
        }

        // Offer the update when the update button is visible
        if (AppConfig.freshStart && updateButton.getVisibility() == View.VISIBLE && AppConfig.settings.forceUpdate) {
            // The update prompt needs a fresh start, an update button made visible by the version
            // comparison, and forceUpdate. It appears 5 seconds later, unless the activity is
            // finishing by then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity activity = MainActivity.this;
                    if (!activity.isFinishing()) {
                        String oldVersion = activity.versionName;
                        String newVersion = activity.savedVersion;
                        String title = activity.getString(R.string.update_available_news) + " (" + oldVersion
                                + "->" + newVersion + ")";
                        new AlertDialog.Builder(activity).setTitle(title).setMessage(R.string.do_you_want_update)
                                .setPositiveButton(R.string.yes, new UpdateClickListener(activity))
                                .setNegativeButton(R.string.later, new DismissDialogListener()).create().show();
                    }
                }
            }, 5000);
        }

        // Refresh links and native ads when returning from the settings page
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            // Receives the result of activities launched through settingsLauncher. The launcher is
            // registered during onCreate, before the activity starts, as registerForActivityResult
            // requires.
            @Override
            public void onActivityResult(ActivityResult activityResult) {

                // Only an OK result whose data carries page equal to settings refreshes the links
                // and native ads; an OK result must therefore carry data with a page extra.
                if (activityResult.getResultCode() == RESULT_OK && activityResult.getData().getStringExtra("page").compareTo("settings") == 0) {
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

        // Notification permission is requested only from the third counted launch on, and only on
        // fresh starts.
        if (AppConfig.freshStart && usageCount > 2) {
            requestNotificationPermission();
        }

        // Cleared last, so every fresh-start check in this method sees true during the first run.
        AppConfig.freshStart = false;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is in front: the flag is added in onResume
        // and cleared here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mapView != null) {
            // MapView needs the activity's pause and resume forwarded, so that map and overlay
            // work pauses while the activity is in the background.
            mapView.onPause();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request made in onCreate with code 1001 is handled here.
        if (requestCode != 1001) {
            return;
        }
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Get GPS location
            if (gpsEnabled)
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
            // Get network location
            if (networkEnabled)
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

            // Updates start after a grant, provided either location permission is held; this
            // fallback timer waits 20 seconds instead of the 10 used in onCreate.
            timer = new Timer();
            timer.schedule(new LocationTimerTask(), 20000);
            return;
        }
        // A denied or cancelled location request is followed by the notification permission flow.
        requestNotificationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the static instance pointing at whichever MainActivity resumed last.
        instance = this;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // PrefsHolder is initialized again so that the preference reads below work whenever the
        // process returns to the foreground. An app open ad is then shown or loaded, and any
        // exception is swallowed.
        PrefsHolder.init(getApplicationContext());
        if (AppUtils.adsAllowed()) {
            try {
                if (PrefsHolder.getBoolean("OPENAPPADSSHOW", false)) {
                    if (appOpenAdManager != null) {
                        AppOpenAdManager.showAdIfAvailable(appOpenAdManager, currentActivity);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    // Highlights the IP navigation button when ipSelected is true, otherwise the GPS one
    public void updateNavButtonColors(boolean ipSelected) {
        if (ipNavButton != null) {
            // The selected button gets a yellow background with black text and icon; the other
            // gets colorPrimary with white, so the two always look opposite.
            ipNavButton.setBackgroundTintList(ColorStateList.valueOf(ipSelected ? Color.YELLOW
                    : ContextCompat.getColor(mainActivity, R.color.colorPrimary)));
            this.ipNavButton.setIconTint(ColorStateList.valueOf(ipSelected ? Color.BLACK : Color.WHITE));
            this.ipNavButton.setTextColor(ipSelected ? Color.BLACK : Color.WHITE);
        }
        if (gpsNavButton != null) {
            gpsNavButton.setBackgroundTintList(ColorStateList.valueOf(ipSelected
                    ? ContextCompat.getColor(mainActivity, R.color.colorPrimary) : Color.YELLOW));
            this.gpsNavButton.setIconTint(ColorStateList.valueOf(!ipSelected ? Color.BLACK : Color.WHITE));
            this.gpsNavButton.setTextColor(!ipSelected ? Color.BLACK : Color.WHITE);
        }
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The hide button marks every holder of this ad as gone, so loadNativeAd will not inflate
        // it again, and hides the view at once.
        adView.findViewById(R.id.hidebutton).setOnClickListener(new View.OnClickListener() {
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
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // SHOWADSPICTURE only hides the media view; media content is still attached to it below.
        if (PrefsHolder.getBoolean("SHOWADSPICTURE", true)) {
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
        // Missing optional assets are set to INVISIBLE and keep their layout space; only a missing
        // icon is set to GONE.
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
        // Video callbacks are attached only when the media content actually holds a video.
        // setNativeAd is called after every asset view is registered, so the SDK knows all of
        // them.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
            VideoController videoController = nativeAd.getMediaContent().getVideoController();
            videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks());
        }
    }

    public void loadNativeAd(LinearLayout layout) {
        // With no cached ad in slot 0, a new one is requested from AppLovin or AdMob, and the
        // listener fills layout later. With a cached ad, the layout is rebuilt from that ad
        // instead of loading another one.
        NativeAdHolder holder = nativeAds.get(0);
        if (holder == null || holder.nativeAd == null) {
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                MaxNativeAdLoader loader = new MaxNativeAdLoader(getString(R.string.applovin_native), mainActivity);
                loader.setNativeAdListener(new NativeAdViewListener(this, layout));
                loader.loadAd();
                return;
            }
            Context context = mainActivity;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id));
            loaderBuilder.forNativeAd(new AdmobNativeAdLoadedListener(this, layout));
            // Native ad videos start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            loaderBuilder.withAdListener(new BannerAdFailureListener(layout));
            AdLoader adLoader = loaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
            return;
        }
        // Clearing the layout first keeps repeated calls from stacking duplicate ad views.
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
        // Adds at most one banner. Nothing happens when ads are removed, forced off or disabled,
        // or when the container already has a child. With ADMOB false, any existing AdMob or
        // Smaato banner is hidden and destroyed instead.
        if (!AppUtils.adsRemoved()) {
            if (!PrefsHolder.getBoolean("FORCEADSREMOVAL", false) && PrefsHolder.getBoolean("ENABLEADS", true)) {
                if (PrefsHolder.getBoolean("ADMOB", true)) {
                    if (bannerContainer.getChildCount() <= 0) {
                        String adType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");
                        switch (adType) {
                            case "smaato":
                                smaatoBanner = new BannerView(mainActivity);
                                smaatoBanner.loadAd(getString(R.string.smaato_ads), BannerAdSize.XX_LARGE_320x50);
                                smaatoBanner.setEventListener(new BannerAdListener());
                                bannerContainer.addView(smaatoBanner);
                                return;
                            case "admob": {
                                admobBanner = new AdView(mainActivity);
                                admobBanner.setAdUnitId(getString(R.string.banner_ad_unit_id));
                                AdRequest adRequest = new AdRequest.Builder().build();
                                // Adaptive banner width in dp
                                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                                DisplayMetrics metrics = new DisplayMetrics();
                                defaultDisplay.getMetrics(metrics);
                                // Converts the screen width from pixels to dp for the adaptive
                                // size; for example, 1080 px at density 2.625 gives 411 dp.
                                int adWidth = (int) (metrics.widthPixels / metrics.density);
                                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, adWidth);
                                admobBanner.setAdSize(adSize);
                                bannerContainer.addView(admobBanner);
                                admobBanner.loadAd(adRequest);
                                // onAdLoaded makes the banner visible once its content has
                                // arrived.
                                admobBanner.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        MainActivity.this.admobBanner.setVisibility(View.VISIBLE);
                                    }
                                });
                                return;
                            }
                            case "applovin": {
                                maxBannerView = new MaxAdView(getString(R.string.applovin_banner), this);
                                // Converts 50 dp to pixels for the fixed banner height; at density
                                // 2.0 that is 100 px.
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
                    if (admobBanner != null) {
                        admobBanner.setVisibility(View.GONE);
                        admobBanner.destroy();
                    }
                    if (smaatoBanner != null) {
                        smaatoBanner.setVisibility(View.GONE);
                        smaatoBanner.destroy();
                    }
                }
            }
        }
    }

    /**
     * Keeps one app open ad for whichever network ADMOB_TYPE names. isLoadingAd blocks overlapping
     * requests, isShowingAd blocks overlapping displays, and loadTime lets isAdAvailable expire
     * AdMob ads.
     */
    public final class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public MaxAppOpenAd maxAppOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        /**
         * Shows a ready ad. If none is ready, it only starts loading one for a later call, and the
         * current call shows nothing.
         */
        public static void showAdIfAvailable(AppOpenAdManager manager, Activity currentActivity) {
            ShowAdCompleteListener completeListener = new ShowAdCompleteListener();

            // Do not show a second ad while one is on screen
            if (manager.isShowingAd) {
                return;
            }

            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                if (manager.maxAppOpenAd != null && manager.maxAppOpenAd.isReady()) {
                    manager.maxAppOpenAd.showAd();
                    return;
                }
                manager.loadAd(currentActivity);
                return;
            }

            // If the app open ad hasn't been loaded yet, don't show the ad.
            if (!manager.isAdAvailable()) {
                manager.loadAd(currentActivity);
                return;
            }

            // isShowingAd is set before show, so a quick second call returns early; the
            // full-screen callback gets the manager to report back to.
            manager.appOpenAd.setFullScreenContentCallback(new AdFullScreenCallback(manager, completeListener, currentActivity));
            manager.isShowingAd = true;
            manager.appOpenAd.show(currentActivity);
        }

        // Check if ad exists and can be shown; AdMob ads expire after four hours
        public boolean isAdAvailable() {
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                return maxAppOpenAd != null && maxAppOpenAd.isReady();
            }
            // Example: an ad loaded 3 hours ago is still usable, while one loaded 4 or more hours
            // ago is not; 1000 * 60 * 60 * 4 = 14,400,000 ms, which fits in an int.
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

            // Set before the asynchronous request, so a second call during loading returns early;
            // each load-success and load-failure callback resets it.
            isLoadingAd = true;
            if (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob").equals("applovin")) {
                // The MaxAppOpenAd is created once. Its listener reloads it after it is hidden or
                // fails to display, so the next ad is already loading.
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

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, context.getString(R.string.open_ad_unit_id), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd loadedAd) {
                            appOpenAd = loadedAd;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                        }
                    });
        }
    }

    /**
     * Fallback when no live fix arrived in time: it stops both listeners and uses the providers'
     * last known locations, if a location permission is held. It runs on the Timer thread, so
     * updateMap is posted to the UI thread.
     */
    public final class LocationTimerTask extends TimerTask {
        @Override
        public void run() {
            mLocationManager.removeUpdates(gpsListener);
            mLocationManager.removeUpdates(networkListener);
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Location gpsLocation = null;
                Location networkLocation = null;

                if (gpsEnabled)
                    gpsLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (networkEnabled)
                    networkLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // With both locations present, the newer one by getTime wins. For example, GPS at
                // 1000 and network at 2000 uses the network location, and equal times also use the
                // network one.
                if (gpsLocation != null && networkLocation != null) {
                    // Use the newer of both locations
                    if (gpsLocation.getTime() > networkLocation.getTime()) {
                        latitude = gpsLocation.getLatitude();
                        longitude = gpsLocation.getLongitude();
                    } else {
                        latitude = networkLocation.getLatitude();
                        longitude = networkLocation.getLongitude();
                    }
                    runOnUiThread(() -> updateMap(MainActivity.this));
                    return;
                }
                if (gpsLocation != null) {
                    latitude = gpsLocation.getLatitude();
                    longitude = gpsLocation.getLongitude();
                }
                // With only one location present, that one is used; the case with both present
                // already returned above.
                if (networkLocation != null) {
                    latitude = networkLocation.getLatitude();
                    longitude = networkLocation.getLongitude();
                }
                // Runs even when neither location is known, so the map is redrawn with whatever
                // coordinates are current.
                runOnUiThread(() -> updateMap(MainActivity.this));
            }
        }
    }

    /**
     * Wraps the activity so that it can be handed to RemoteConfigActivateListener.
     */
    public static final class ActivityHolder {
        public final MainActivity activity;

        public ActivityHolder(MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Retrofit interface used by fetchIpInfo: the address and the raw JSON of the service that
     * answered are posted as form fields ip and data to /ip/ip.php on the configured host.
     */
    public interface IpApiService {
        @FormUrlEncoded
        @POST("/ip/ip.php")
        Call<ResponseBody> postIpData(@Field("ip") String ip, @Field("data") String data);
    }

    /**
     * visibility holds a View constant. A new holder starts at 0, which equals View.VISIBLE, and
     * loadNativeAd inflates a cached ad again only while the value stays VISIBLE.
     */
    public static final class NativeAdHolder {
        public NativeAd nativeAd;
        public int visibility;
    }
}
