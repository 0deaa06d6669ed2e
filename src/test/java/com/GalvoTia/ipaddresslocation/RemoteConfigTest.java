/*
 * Points remote config at a temporary properties file through a system property and checks how
 * served values reach the app's preferences. The file's path is made fresh for each test and is
 * deleted again after it. Values from a fetch that runs ten seconds after start reach the prefs,
 * and the update button shows on the next main activity that is created. Values served before
 * start are in the prefs once start ends, and keys the file leaves out keep their defaults.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import config.PrefsHolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RemoteConfigTest extends AppTest {
    private Path values;

    @Before
    public void freshRemoteConfig() throws Exception {
        values = Files.createTempFile("remote", ".properties");
        // The file is deleted right after creation so only a unique path is kept; until serve
        // writes it, no served values exist.
        Files.delete(values);
        System.setProperty("firebase.remoteconfig.file", values.toString());
    }

    @After
    public void dropRemoteConfig() throws Exception {
        Files.deleteIfExists(values);
    }

    private void serve(String text) throws IOException {
        Files.write(values, text.getBytes("UTF-8"));
    }

    @Test
    public void valueFetchedTenSecondsAfterStartShowsTheUpdateButtonNextTime() throws IOException {
        long start = SystemClock.uptimeMillis();
        MainActivity activity = startMain();
        // the defaults file reaches the prefs at once, with the types the app reads them with
        assertEquals("support@example.com", PrefsHolder.prefs.getString("MAIL", ""));
        assertEquals(20L, PrefsHolder.prefs.getLong("ADMOB_INT", 0));
        assertEquals(View.GONE, activity.updateButton.getVisibility());
        serve("VERSION=2.0\nADMOB_INT=7\n");
        // Idles until 9 s after the time taken before startMain: if start took 300 ms, this idles
        // 8700 ms, just short of the fetch.
        idle(Duration.ofMillis(start + 9000 - SystemClock.uptimeMillis()));
        // VERSION still holds the default "0" one second before the fetch.
        assertEquals("0", PrefsHolder.prefs.getString("VERSION", ""));
        // Two more seconds cross the ten-second mark.
        idle(Duration.ofSeconds(2));
        assertEquals("2.0", PrefsHolder.prefs.getString("VERSION", ""));
        // ADMOB_INT is stored as a long even though the file serves it as text.
        assertEquals(7L, PrefsHolder.prefs.getLong("ADMOB_INT", 0));
        // The button is checked on an activity created after the fetch.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.updateButton.getVisibility());
    }

    @Test
    public void updateListenerActivatesTheServedValues() throws IOException {
        serve("ADMOB_TYPE=applovin\nNATIVESHOW=true\n");
        startMain();
        assertEquals("applovin", PrefsHolder.prefs.getString("ADMOB_TYPE", ""));
        assertEquals(true, PrefsHolder.getBoolean("NATIVESHOW", false));
        // keys the server leaves out keep their defaults
        assertEquals("support@example.com", PrefsHolder.prefs.getString("MAIL", ""));
    }
}
