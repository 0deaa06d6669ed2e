/*
 * Exercises the other-apps screen end to end: the list file and icons are placed in AppTest's
 * storage directory, the screen is opened through the main menu, and the intent it was started
 * with is used to build it in Robolectric. The cases cover a downloaded Base64 JSON list, and icon
 * caching keyed on storage time. They also cover the built-in list used when the file is missing
 * or unreadable, store links from row taps and from the row menu, and ad rows driven by
 * preferences. The apps and icons folders are emptied after every test, so no file reaches the
 * next case.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.ui.activity.OtherApplicationsFragment;

import config.AppConfig;
import config.PrefsHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class OtherAppsTest extends AppTest {
    /**
     * Two entries with one-letter keys n, g, d and u; the u values match the icon paths one test
     * places in storage.
     */
    private static final String TWO_APPS = "[{\"n\":\"First App\",\"g\":\"org.example.first\",\"d\":\"The first app.\",\"u\":\"icons/first.png\"},"
            + "{\"n\":\"Second App\",\"g\":\"org.example.second\",\"d\":\"The second app.\",\"u\":\"icons/second.png\"}]";

    @After
    public void emptyStorage() throws IOException {
        for (String folder : new String[]{"apps", "icons"}) {
            // listFiles returns null for a folder that was never created; the loop treats that as
            // empty.
            File[] files = storage.resolve(folder).toFile().listFiles();
            for (File f : files == null ? new File[0] : files) Files.delete(f.toPath());
        }
    }

    /** Puts a file in the Storage stand-in, as apps/<appsfile> or icons/<name>. */
    private static Path putInStorage(String path, byte[] content) throws IOException {
        Path file = storage.resolve(path);
        // Parent folders are created first because storage may not yet hold an apps or icons
        // folder.
        Files.createDirectories(file.getParent());
        return Files.write(file, content);
    }

    private static byte[] encoded(String json) {
        // Base64 over the UTF-8 bytes of the JSON, the same form putWebLinks in SettingsTest
        // writes.
        return Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the app fresh and picks "Other apps" in the main menu, as a user does. */
    private static OtherApplicationsFragment openFromMenu() {
        return openFromMenu(startMain());
    }

    private static OtherApplicationsFragment openFromMenu(MainActivity main) {
        main.findViewById(R.id.fab).performClick();
        ArrayList<View> items = new ArrayList<>();
        // The sheet row is found by its visible text, and the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "Other apps", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // The menu starts the screen for a result, so the intent is taken from that record;
        // building the screen from it keeps its extras as in a real launch.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        OtherApplicationsFragment screen = Robolectric.buildActivity(OtherApplicationsFragment.class, intent).setup().get();
        // Idling the main looper lets work posted during setup finish before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ListView list(OtherApplicationsFragment screen) {
        return screen.findViewById(R.id.custom_list_view);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    private static String nextStoreLink(OtherApplicationsFragment screen) {
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    @Test
    public void downloadedListIsShownFromTheMenuWithItsIcons() throws IOException {
        Path remote = putInStorage("apps/apps.enc", encoded(TWO_APPS));
        Path icon = putInStorage("icons/second.png", new byte[]{1, 2, 3});
        OtherApplicationsFragment screen = openFromMenu();
        ListView list = list(screen);
        // Two rows named as in TWO_APPS show that the downloaded file was used, not the built-in
        // list.
        assertEquals(2, list.getChildCount());
        assertEquals("First App", name(list.getChildAt(0)));
        assertEquals("Second App", name(list.getChildAt(1)));
        // the icon is copied into the app's files with its Storage time
        File cached = new File(list.getContext().getFilesDir(), "second.png");
        idleUntil(cached::exists);
        // The icon's storage modification time is kept in the prefs under the icon's file name.
        assertEquals(Files.getLastModifiedTime(icon).toMillis(), PrefsHolder.prefs.getLong("second.png", 0));
        screen.findViewById(R.id.closeButton).performClick();
        assertTrue(screen.isFinishing());
        // the list is fetched again only when its Storage time changes
        FileTime time = Files.getLastModifiedTime(remote);
        // Writes an empty list but restores the old time, so a screen that still shows two rows
        // proves the time, not the content, decides a new download.
        Files.setLastModifiedTime(Files.write(remote, encoded("[]")), time);
        // freshStart is set again so the next opening goes through the start path once more.
        AppConfig.freshStart = true;
        assertEquals(2, list(openFromMenu()).getChildCount());
    }

    @Test
    public void shippedListStandsInForAMissingOrUnreadableFile() throws IOException {
        // With nothing in storage the built-in list shows, led by Example Notes.
        ListView list = list(openFromMenu());
        assertEquals(2, list.getChildCount());
        assertEquals("Example Notes", name(list.getChildAt(0)));
        // Text that does not decode to a list must fall back to the same built-in entries.
        putInStorage("apps/apps.enc", "not a list###".getBytes(StandardCharsets.UTF_8));
        AppConfig.freshStart = true;
        list = list(openFromMenu());
        // web.enc is found in the app's files on this path, and the second row is still the
        // built-in Example Weather.
        assertTrue(new File(list.getContext().getFilesDir(), "web.enc").exists());
        assertEquals("Example Weather", name(list.getChildAt(1)));
    }

    @Test
    public void rowTapOpensTheStore() {
        OtherApplicationsFragment screen = openFromMenu();
        View row = list(screen).getChildAt(1);
        // The name and the picture open the same store page; each click adds one started intent,
        // read back in order.
        row.findViewById(R.id.name).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.weather", intent.getDataString());
        row.findViewById(R.id.pic).performClick();
        assertEquals("market://details?id=com.example.weather", nextStoreLink(screen));
    }

    @Test
    public void rowMenuDownloadsOrDescribesTheApp() {
        OtherApplicationsFragment screen = openFromMenu();
        list(screen).getChildAt(1).findViewById(R.id.option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the menu items instead of showing and
        // tapping the popup.
        PopupMenu.OnMenuItemClickListener click = shadowOf(menu).getOnMenuItemClickListener();
        assertTrue(click.onMenuItemClick(menu.getMenu().findItem(R.id.download)));
        assertEquals("market://details?id=com.example.weather", nextStoreLink(screen));

        assertTrue(click.onMenuItemClick(menu.getMenu().findItem(R.id.desc)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The description dialog shows the row's description text; its positive button opens the
        // store and its negative button only closes it.
        assertEquals("An example weather app: today's forecast for a chosen city.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle after each button so the posted launch or dismissal runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.weather", nextStoreLink(screen));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerAndNativeAdRowsFollowTheSettings() {
        MainActivity main = startMain();
        // as the remote config copies them into the prefs
        PrefsHolder.editor.putBoolean("NATIVESHOW_APPS", true).putString("NATIVESEQ_APPS", "1").commit();
        OtherApplicationsFragment screen = openFromMenu(main);
        // One child in the banner holder shows a banner was added.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
        ListView list = list(screen);
        LinearLayout plain = list.getChildAt(0).findViewById(R.id.nativeads);
        // With NATIVESEQ_APPS at "1", the native ad block shows on row 1 and stays hidden on row
        // 0.
        LinearLayout ads = list.getChildAt(1).findViewById(R.id.nativeads);
        assertEquals(View.GONE, plain.getVisibility());
        assertEquals(View.VISIBLE, ads.getVisibility());
        View ad = ads.getChildAt(0);
        ad.findViewById(R.id.hidebutton).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        // a row built again keeps the ad hidden
        View again = list.getAdapter().getView(1, null, list);
        // Zero children: the rebuilt row's ad holder is left empty, not filled and hidden.
        assertEquals(0, ((LinearLayout) again.findViewById(R.id.nativeads)).getChildCount());
    }
}
