/*
 * Drives the Settings screen opened from the main menu, and checks how its check boxes change the
 * prefs and what the main screen redraws when the result comes back. close() finishes Settings and
 * hands its result code and intent to the main activity through the shadow, because the two
 * activities are built separately. Further cases cover the AppLovin native ad loaded again on
 * return, and the permission boxes. For those boxes the request results are passed straight to
 * onRequestPermissionsResult.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.ui.activity.Settings;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import config.PrefsHolder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SettingsTest extends AppTest {

    /** Puts the web links file into the Storage bucket: Base64 of a JSON array of links. */
    static void putWebLinks(String json) throws IOException {
        Path file = storage.resolve("weblinks/weblinks.enc");
        Files.createDirectories(file.getParent());
        // Base64 over the UTF-8 bytes of the JSON, written under weblinks in AppTest's storage
        // directory.
        Files.write(file, Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The usage count before the next start (each fresh start adds one). */
    static void usageCount(long count) {
        // Written with commit to the package's default preferences file, so the value is on disk
        // before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.GalvoTia.ipaddresslocation_preferences", 0)
                .edit().putLong("USAGE_COUNT", count).commit();
    }

    private static Settings visitSettings(MainActivity main) {
        MenuTest.choose(MenuTest.openMenu(main), "Settings");
        // Settings is built from the intent the menu started, so its extras match a real launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    private static void close(MainActivity main, Settings settings) {
        settings.findViewById(R.id.closeButton).performClick();
        assertTrue(settings.isFinishing());
        // Feeds the result code and intent from Settings back into the main activity, as the
        // system does on return.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    @Test
    public void checkBoxesChangeThePrefsAndTheMainScreenFollows() throws IOException {
        putWebLinks("[{\"title\":\"News\",\"url\":\"http://example.com/news\"}]");
        usageCount(3);
        MainActivity main = startMain();
        // the file arrives after the links were drawn; returning from Settings draws them
        assertEquals(0, main.linksContainer.getChildCount());
        Settings settings = visitSettings(main);
        assertEquals(View.VISIBLE, settings.webLinksCheckBox.getVisibility());
        assertTrue(settings.adsPictureCheckBox.isChecked());
        settings.adsPictureCheckBox.performClick();
        assertFalse(PrefsHolder.getBoolean("SHOWADSPICTURE", true));
        close(main, settings);
        // The result carries page=settings, naming the screen the main activity returns from.
        assertEquals("settings", shadowOf(settings).getResultIntent().getStringExtra("page"));
        assertEquals("News", ((TextView) main.linksContainer.getChildAt(0)).getText().toString());
        // with the web links box off, returning removes them
        settings = visitSettings(main);
        // The box reopens unchecked, read back from the pref written on the last visit.
        assertFalse(settings.adsPictureCheckBox.isChecked());
        settings.webLinksCheckBox.performClick();
        assertFalse(PrefsHolder.getBoolean("SHOWWEBLINKS", true));
        close(main, settings);
        assertEquals(0, main.linksContainer.getChildCount());
    }

    @Test
    public void returningWithAppLovinNativeLoadsItAgain() throws IOException {
        // The values are served before start, so the AppLovin type and the native flag are in the
        // prefs when the main screen runs.
        activeRemoteConfig("ADMOB_TYPE=applovin\nNATIVESHOW=true\n");
        MainActivity main = startMain();
        close(main, visitSettings(main));
        // After the return the container holds one child, of AppLovin's native view type.
        assertEquals(1, main.nativeAdsContainer.getChildCount());
        assertTrue(main.nativeAdsContainer.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void permissionBoxesAskForThePermissions() {
        // Built on its own without the main screen, since only permission handling is tested here.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(settings.gpsLocationCheckBox.isChecked());
        settings.gpsLocationCheckBox.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // Fine location comes first in the request; the two-entry results below match a second
        // permission asked with it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // refused: the warning shows and the app's system page opens
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(settings.gpsLocationCheckBox.isChecked());
        assertEquals(View.VISIBLE, settings.gpsLocationWarning.getVisibility());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        // approximate location only: that is a grant too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With coarse location granted, this result checks the box and hides the warning even
        // though fine location is still refused.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(settings.gpsLocationCheckBox.isChecked());
        assertEquals(View.GONE, settings.gpsLocationWarning.getVisibility());
        // notifications: granted, the box stays on
        settings.notificationCheckBox.performClick();
        request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The permission is granted on the application before the callback, so the system state
        // and the results array agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(settings.notificationCheckBox.isChecked());
    }
}
