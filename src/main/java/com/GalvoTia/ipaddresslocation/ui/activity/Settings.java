/*
 * Builds a settings screen that shows the stored UID and app version, an optional ad banner, and
 * checkboxes for web links, ad pictures, notification access and location access. The two
 * preference boxes write straight to PrefsHolder through their listener classes. The permission
 * boxes never keep a state of their own: each click either starts a system permission request or
 * opens the app's system details page, and the matching callback then sets the box from the real
 * grant. The result launchers are fields, so they are registered during construction, before
 * onCreate wires up the clicks that launch them. PrefsHolder.init must run before any preference
 * is read.
 */
package com.GalvoTia.ipaddresslocation.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.B.LollipopFixedWebView;
import com.GalvoTia.ipaddresslocation.R;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import app.adlist.AdLoadListener;

import com.GalvoTia.ipaddresslocation.BannerAdListener;

import config.AppConfig;
import config.PrefsHolder;

import utils.AppUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Settings extends AppCompatActivity  {

    /**
     * Holds this instance so the anonymous listeners can pass the activity where a context is
     * needed; it is set first in onCreate, before any listener can fire.
     */
    public Settings activity;
    public CheckBox webLinksCheckBox, notificationCheckBox, gpsLocationCheckBox, adsPictureCheckBox;
    public TextView notificationWarning, gpsLocationWarning;
    public LinearLayout adContainer;
    public AdView adMobView;
    public BannerView smaatoBannerView;

    public final static int DEFAULT_CODE = 0;

    public Settings() {
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                gpsLocationCheckBox.setChecked(isGranted);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.settings);
        // Must run before the preference reads below, since every later PrefsHolder call in this
        // method depends on it.
        PrefsHolder.init(getApplicationContext());

        new LollipopFixedWebView(this).resumeTimers(); // resume WebView timers

        notificationWarning = findViewById(R.id.notification_warning);
        notificationCheckBox = findViewById(R.id.notification);

        gpsLocationWarning = findViewById(R.id.gps_location_warning);
        gpsLocationCheckBox = findViewById(R.id.gpslocation);

        Button closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reports back to the caller with RESULT_OK and page=settings, so the caller can
                // tell which screen closed.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("page", "settings");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        adContainer = findViewById(R.id.adView);
        EditText uidField = findViewById(R.id.uuid);
        // Shows the stored UID, or an empty field when none has been saved.
        String uid = PrefsHolder.prefs.getString("UID", "");
        uidField.setText(uid);

        // A banner is built only when ads are not removed, not force-removed and enabled;
        // ENABLEADS and ADMOB both default to true, so with no stored values ads are shown.
        if (!AppUtils.adsRemoved() && !PrefsHolder.getBoolean("FORCEADSREMOVAL", false)
                && PrefsHolder.getBoolean("ENABLEADS", true)) {
            if (PrefsHolder.getBoolean("ADMOB", true)) {
                // Skips building when the container already holds a view, so a second banner is
                // not stacked into it.
                if (adContainer.getChildCount() <= 0) {
                    // ADMOB_TYPE picks the banner type and defaults to admob; any value other than
                    // smaato or admob adds no banner.
                    switch (PrefsHolder.prefs.getString("ADMOB_TYPE", "admob")) {
                        case "smaato": {
                            smaatoBannerView = new BannerView(activity);
                            smaatoBannerView.loadAd(getString(R.string.smaato_ads),
                                    BannerAdSize.XX_LARGE_320x50);
                            smaatoBannerView.setEventListener(new BannerAdListener());
                            adContainer.addView(smaatoBannerView);
                            break;
                        }
                        case "admob": {
                            adMobView = new AdView(activity);
                            adMobView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                            AdRequest adRequest = new AdRequest.Builder().build();

                            // banner width in dp, from the screen width
                            Display display = getWindowManager().getDefaultDisplay();
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            float widthPX = outMetrics.widthPixels;
                            float density = outMetrics.density;

                            // Converts pixels to dp and truncates: 1080 px at density 2.75 gives
                            // 392.7, which the cast turns into 392 dp for the anchored adaptive
                            // size.
                            int adWidth = (int) (widthPX / density);
                            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                            adMobView.setAdSize(adSize);
                            // The unit id and size are set before loadAd, which the AdView needs;
                            // the listener is attached only after the load has started.
                            adContainer.addView(adMobView);
                            adMobView.loadAd(adRequest);
                            adMobView.setAdListener(new AdLoadListener(this, 1));
                            break;
                        }
                    }
                }
            } else {
                // With ADMOB off, any banner already held is hidden and then released.
                if (adMobView != null) {
                    adMobView.setVisibility(View.GONE);
                    adMobView.destroy();
                }
                if (smaatoBannerView != null) {
                    smaatoBannerView.setVisibility(View.GONE);
                    smaatoBannerView.destroy();
                }

            }
        }

        TextView version = findViewById(R.id.version);
        String versionNo = "";
        // If the package lookup fails, versionNo stays empty and the label is set to empty text
        // rather than to a partial string.
        try {
            PackageInfo pInfo = AppConfig.context.getPackageManager().getPackageInfo(
                    AppConfig.context.getPackageName(), 0);
            versionNo = pInfo.versionName;
            versionNo = getString(R.string.version_news) + " " + versionNo;
        } catch (Exception ignored) {
        }
        version.setText(versionNo);

        webLinksCheckBox = findViewById(R.id.weblinks);
        long usageCount = PrefsHolder.prefs.getLong("USAGE_COUNT", 0);
        long minUsage = AppConfig.settings.webLinksMinUsage;
        // The box appears only once usage passes a positive threshold. With a minimum of 5, a
        // count of 6 shows it and a count of 5 hides it; a minimum of 0 or less always hides it.
        if (usageCount > minUsage && minUsage > 0) {
            webLinksCheckBox.setVisibility(View.VISIBLE);
        } else {
            webLinksCheckBox.setVisibility(View.GONE);
        }
        // The checked state is applied before the listener is attached, so restoring the saved
        // value does not write it back.
        if (PrefsHolder.getBoolean("SHOWWEBLINKS", true)) {
            webLinksCheckBox.setChecked(true);
        } else {
            webLinksCheckBox.setChecked(false);
        }
        webLinksCheckBox.setOnCheckedChangeListener(new WebLinksCheckListener());

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions the
        // box is hidden instead of reflecting a grant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                notificationCheckBox.setChecked(true);
            } else {
                notificationCheckBox.setChecked(false);
            }
        } else {
            notificationCheckBox.setVisibility(View.GONE);
        }
        notificationCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so checked here means the
                // user has just ticked it and a permission request is made.
                if (notificationCheckBox.isChecked()) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    // Unticking cannot withdraw the grant from here, so the box is put back to
                    // checked and the app's system details page opens;
                    // notificationSettingsLauncher then sets the box from the real permission when
                    // that page returns.
                    notificationCheckBox.setChecked(true);
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    notificationSettingsLauncher.launch(intent);
                }
            }
        });

        /** Location permission*/
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // Checked only when both fine and coarse location are granted, so an approximate-only
            // grant shows the box unchecked on entry.
            gpsLocationCheckBox.setChecked(true);
        } else {
            gpsLocationCheckBox.setChecked(false);
        }
        gpsLocationCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gpsLocationCheckBox.isChecked()) {
                    // Request code 1001 routes the user's answer to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
                } else {
                    // As with notifications, unticking restores the tick and opens the details
                    // page, and locationSettingsLauncher recomputes the box on return.
                    gpsLocationCheckBox.setChecked(true);
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    locationSettingsLauncher.launch(intent);
                }
            }
        });

        adsPictureCheckBox = findViewById(R.id.adspicture);
        if (PrefsHolder.getBoolean("SHOWADSPICTURE", true)) {
            adsPictureCheckBox.setChecked(true);
        } else {
            adsPictureCheckBox.setChecked(false);
        }
        // Attached after the saved state is applied, so only later changes are stored.
        adsPictureCheckBox.setOnCheckedChangeListener(new AdsPictureCheckListener());
    }

    @Override
    public void onDestroy() {
        // The banner is released with the screen.
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (smaatoBannerView != null) {
            smaatoBannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * For 1001, success needs either fine or coarse granted, so an approximate-only grant counts.
     * On denial the warning is shown and app settings open.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1001: {
                // An empty grantResults array means the request was interrupted and is treated as
                // a denial; otherwise the method checks the current grants directly instead of
                // reading grantResults.
                if (grantResults.length > 0
                        && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED)) {
                    gpsLocationCheckBox.setChecked(true);
                    gpsLocationWarning.setVisibility(View.GONE);
                } else {
                    gpsLocationCheckBox.setChecked(false);
                    gpsLocationWarning.setVisibility(View.VISIBLE);
                    // After the details page closes, locationSettingsLauncher sets the box again
                    // from the coarse grant.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    locationSettingsLauncher.launch(intent);
                }
            }
        }
    }

    /**
     * Registered as a field initialiser so that it exists before the activity starts, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> locationSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // On return from the details page the box follows the coarse grant
                            // alone, so an approximate-only grant leaves it checked here even
                            // though onCreate would show it unchecked.
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                gpsLocationCheckBox.setChecked(true);
                            } else {
                                gpsLocationCheckBox.setChecked(false);
                            }
                        }
                    });

    /**
     * Whatever the user changed on the details page, the box mirrors the POST_NOTIFICATIONS grant
     * on return.
     */
    public final ActivityResultLauncher<Intent> notificationSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                notificationCheckBox.setChecked(true);
                            } else {
                                notificationCheckBox.setChecked(false);
                            }
                        }
                    });

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialogs.
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    // A refusal on API 33 and above rechecks the grant before sending the user to
                    // settings; below API 33 the box is cleared and settings open directly.
                    if (result) {
                        notificationCheckBox.setChecked(true);
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                                    == PackageManager.PERMISSION_GRANTED) {
                                notificationCheckBox.setChecked(true);
                            } else {
                                notificationCheckBox.setChecked(false);
                                notificationSettingsLauncher.launch(intent);
                            }
                        } else {
                            notificationCheckBox.setChecked(false);
                            notificationSettingsLauncher.launch(intent);
                        }
                    }
                }
            });
}
