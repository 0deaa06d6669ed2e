/*
 * Tests the IP lookup on the main screen against the local server AppTest starts. Addresses are
 * typed and queried. The tests then read the result views, map markers, the server's stored
 * records and posted forms, toasts and the history dialog. lookUp is the shared step for a typed
 * query. Device location comes from Robolectric's location manager shadow: gpsOn grants the
 * permissions and enables GPS, and tokyo builds a fixed GPS fix.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class LookupTest extends AppTest {

    /**
     * Waiting for the progress view alone could pass on the previous result, so the IP view must
     * also show this address.
     */
    private static void lookUp(MainActivity activity, String ip) {
        // the last lookup's reverse geocoding rewrites the field when it ends: let it end first
        settle();
        activity.ipAddressInput.setText(ip);
        activity.queryButton.performClick();
        idleUntil(() -> activity.progressView.getVisibility() == View.GONE && ip.equals(activity.ipView.getText().toString()));
    }

    @Test
    public void typedIpIsShownWithItsMarkerAndPosted() {
        MainActivity activity = startMain();
        // The place values checked below are those the server returns for this address.
        lookUp(activity, "198.51.100.7");
        assertEquals("United States", activity.countryView.getText().toString());
        assertEquals("California", activity.regionView.getText().toString());
        assertEquals("San Francisco", activity.cityView.getText().toString());
        assertEquals("94103", activity.zipView.getText().toString());
        assertEquals("America/Los_Angeles", activity.timezoneView.getText().toString());
        // startsWith is used because the view may show more after the latitude/longitude pair.
        assertTrue(activity.latLongView.getText().toString().startsWith("37.7749/-122.4194"));
        assertTrue(activity.mapView.getOverlays().contains(activity.ipMarker));
        assertEquals(View.VISIBLE, activity.ipNavButton.getVisibility());
        // no device fix has come: no GPS marker
        assertNull(activity.gpsMarker);
        // The address is recorded on the server in the background, so the test waits until a
        // record exists.
        idleUntil(() -> server.ipRecord("198.51.100.7") != null);
        // a second address replaces the first
        lookUp(activity, "203.0.113.9");
        assertEquals("Tokyo", activity.cityView.getText().toString());
    }

    @Test
    public void unknownAddressFallsBackToTheOwnServer() {
        // no device location either, so nothing stands in for the missing answer
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, no device position can fill in the country.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = startMain();
        lookUp(activity, "100.64.0.1");
        // posted gives the form fields of each request to that path; one of them must carry
        // ip=100.64.0.1.
        assertTrue(server.posted("/ip/selectip_ip_address.php").stream().anyMatch(f -> "100.64.0.1".equals(f.get("ip"))));
        assertEquals("N/A", activity.countryView.getText().toString());
        // The fallback query must not leave a stored record for this address.
        assertNull(server.ipRecord("100.64.0.1"));
    }

    @Test
    public void invalidIpIsRefused() {
        MainActivity activity = startMain();
        // No click comes between setText and the asserts, so the input is checked as its text
        // changes; "300.1.2" has three parts and 300 exceeds 255.
        activity.ipAddressInput.setText("300.1.2");
        assertEquals(View.VISIBLE, activity.ipErrorView.getVisibility());
        assertFalse(activity.queryButton.isEnabled());
        activity.ipAddressInput.setText("192.0.2.1");
        assertEquals(View.GONE, activity.ipErrorView.getVisibility());
        assertTrue(activity.queryButton.isEnabled());
    }

    @Test
    public void blankInputLooksUpTheOwnAddress() {
        MainActivity activity = startMain();
        server.setClientAddress("192.0.2.44");
        activity.findViewById(R.id.clearIP).performClick();
        idleUntil(() -> "Berlin".equals(activity.cityView.getText().toString()));
        // The address found is written back into the input.
        assertEquals("192.0.2.44", activity.ipAddressInput.getText().toString());
    }

    @Test
    public void myIpButtonReportsThatHttpsIsOutOfReach() {
        MainActivity activity = startMain();
        // The progress view shows while the request runs and hides once it fails, leaving the
        // ip_fetch_error toast.
        activity.myIpButton.performClick();
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        idleUntil(() -> activity.progressView.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.ip_fetch_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyPickLooksUpAgain() {
        MainActivity activity = startMain();
        lookUp(activity, "203.0.113.9");
        lookUp(activity, "192.0.2.1");
        // Settling again lets both lookups be stored in history before the dialog opens.
        settle();
        activity.historyButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two entries, with the earlier lookup at position 1, so the newest address is listed
        // first.
        assertEquals(2, dialog.getListView().getCount());
        assertEquals("203.0.113.9", dialog.getListView().getItemAtPosition(1));
        shadowOf(dialog.getListView()).performItemClick(1);
        idleUntil(() -> "Tokyo".equals(activity.cityView.getText().toString()));
    }

    @Test
    public void pasteTakesOnlyAnIp() {
        MainActivity activity = startMain();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("ip", "not an ip"));
        // The field is cleared first, so a refused paste leaves it empty.
        activity.ipAddressInput.setText("");
        activity.pasteButton.performClick();
        assertEquals("", activity.ipAddressInput.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("ip", "203.0.113.9"));
        activity.pasteButton.performClick();
        assertEquals("203.0.113.9", activity.ipAddressInput.getText().toString());
    }

    @Test
    public void detailsToggleSwapsCardAndAds() {
        MainActivity activity = startMain();
        // The first click hides the details card and shows the native ad container; the second
        // brings the card back.
        activity.moreImageView.performClick();
        assertEquals(View.GONE, activity.detailsCard.getVisibility());
        assertEquals(View.VISIBLE, activity.nativeAdsContainer.getVisibility());
        activity.moreImageView.performClick();
        assertEquals(View.VISIBLE, activity.detailsCard.getVisibility());
    }

    /** Location granted and GPS on; the device's location manager. */
    private static ShadowLocationManager gpsOn() {
        // Both fine and coarse location are granted, but only the GPS provider is switched on.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** A GPS fix in Tokyo. */
    private static Location tokyo() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.6762);
        location.setLongitude(139.6503);
        return location;
    }

    @Test
    public void deviceLocationGetsTheSecondMarker() {
        ShadowLocationManager manager = gpsOn();
        MainActivity activity = startMain();
        // simulateLocation delivers the fix to the app's listeners; 100 ms of idling lets the main
        // looper place the marker.
        manager.simulateLocation(tokyo());
        idle(java.time.Duration.ofMillis(100));
        assertNotNull(activity.gpsMarker);
        // The tolerance of 1e-4 degrees allows for rounding of 35.6762.
        assertEquals(35.6762, activity.gpsMarker.getPosition().getLatitude(), 1e-4);
        assertEquals(View.VISIBLE, activity.gpsNavButton.getVisibility());
        // The GPS navigation button must open the marker's info window.
        activity.gpsNavButton.performClick();
        assertTrue(activity.gpsMarker.isInfoWindowShown());
    }

    @Test
    public void lastKnownLocationIsShownWhenNoFixComes() {
        // Only a last known location is set and no fix is simulated, so the marker can come from
        // the last known location alone.
        gpsOn().setLastKnownLocation(LocationManager.GPS_PROVIDER, tokyo());
        MainActivity activity = startMain();
        // the location timer (10 s after the start) takes the last known location
        idleUntil(() -> activity.gpsMarker != null);
        assertEquals(139.6503, activity.gpsMarker.getPosition().getLongitude(), 1e-4);
        assertEquals(View.VISIBLE, activity.gpsNavButton.getVisibility());
    }
}
