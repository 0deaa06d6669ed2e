package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import config.AppConfig;


import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTest {

    @Before
    public void noCachedFolder() throws Exception {
        // FileProvider keeps the files folder of the first test that used it, and each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The server's remote config names a new version; the app takes it on the next start. */
    private static MainActivity startAfterAnnouncing(String config) throws IOException {
        Path file = Files.createTempFile("remoteconfig", ".properties");
        Files.writeString(file, config);
        System.setProperty("firebase.remoteconfig.file", file.toString());
        MainActivity first = startMain();
        assertEquals(View.GONE, first.updateButton.getVisibility());
        first.finish();
        AppConfig.freshStart = true;
        return startMain();
    }

    /** Waits for the downloaded APK's installer and checks the file came from the own server. */
    private static void assertInstallerStarts(MainActivity activity, int downloadsBefore) throws Exception {
        Intent[] install = new Intent[1];
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.GalvoTia.ipaddresslocation.fileprovider/files/update.apk", install[0].getData().toString());
        assertEquals(downloadsBefore + 1, server.posted("/update/ipaddresslocation.apk").size());
        try (ZipFile apk = new ZipFile(new File(activity.getFilesDir(), "update.apk"))) {
            assertTrue(apk.getEntry("standin.txt") != null);
        }
    }

    @Test
    public void updateButtonShowsForANewerVersionAndOpensTheStore() throws Exception {
        // installed 1.9, announced 1.10: newer by number, though not as text
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        MainActivity activity = startAfterAnnouncing("VERSION=1.10\n");
        assertEquals(View.VISIBLE, activity.updateButton.getVisibility());
        activity.updateButton.performClick();
        assertEquals("market://details?id=com.GalvoTia.ipaddresslocation",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void directUpdateDownloadsTheApk() throws Exception {
        MainActivity activity = startAfterAnnouncing("VERSION=1.1\nupdate=true\n");
        int before = server.posted("/update/ipaddresslocation.apk").size();
        activity.updateButton.performClick();
        assertInstallerStarts(activity, before);
    }

    @Test
    public void forcedUpdateAsksAndDownloads() throws Exception {
        MainActivity activity = startAfterAnnouncing("VERSION=1.1\nupdate=true\nforceUpdate=true\n");
        int before = server.posted("/update/ipaddresslocation.apk").size();
        idle(Duration.ofSeconds(5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update available (1.0->1.1)",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertInstallerStarts(activity, before);
        assertFalse(dialog.isShowing());
    }
}
