/*
 * Robolectric tests of the B screen, built on AppTest, whose server, storage, startMain, idle and
 * idleUntil they use. Tests that need entries write the Base64 list into files/B.enc before
 * building the activity. They then drive views directly and check lists, preferences, started
 * intents and what was posted to the server. Preferences carry state between two starts within one
 * test, as the filter test shows. The helpers below wrap setup, the flag sync, the last post and
 * bottom-sheet rows.
 */
package com.GalvoTia.defaults.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.GalvoTia.defaults.phpcallers.FlagSyncClient;
import com.GalvoTia.ipaddresslocation.AppTest;
import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.R;

import config.AppConfig;
import config.PrefsHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The B screen. Its Storage object name is one of the hidden strings (""), so the app asks the Storage
 * stand-in for the bucket root, which is no object: the list it shows is the files/B.enc it reads, and
 * the tests put it there. The download rule is driven with a named object in its own test.
 */
public class BActivityTest extends AppTest {

    /**
     * Four entries: t becomes the shown name and l the link that opens. Their a values are btc,
     * doge, x and one missing, which gives the filter test one case each.
     */
    private static final String LIST = "[{\"i\":1,\"t\":\"Alpha\",\"l\":\"http://www.example.com/a\",\"a\":\"btc\",\"d\":\"first\"},"
            + "{\"i\":2,\"t\":\"Beta\",\"l\":\"http://www.example.com/b\",\"a\":\"doge\"},"
            + "{\"i\":3,\"t\":\"Gamma\",\"l\":\"http://www.example.com/c\",\"a\":\"x\"},"
            + "{\"i\":4,\"t\":\"Delta\",\"l\":\"http://www.example.com/d\"}]";

    /** The downloaded list as the code keeps it: Base64 of a JSON array of entries. */
    private static void writeList(Path file, String json) throws IOException {
        // Files.write truncates an existing file, so the screen reads exactly the list written
        // last.
        Files.write(file, Base64.encode(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    private static Path filesB() {
        // This is where the screen loads its list from; the tests write it before the activity is
        // built.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "B.enc").toPath();
    }

    private static BActivity startB() {
        // setup() runs the activity through create, start, resume and visible. The idle call then
        // gives work queued during setup 100 ms to run before the views are inspected.
        BActivity activity = Robolectric.buildActivity(BActivity.class).setup().get();
        idle(Duration.ofMillis(100));
        return activity;
    }

    /** Runs the flag sync as MainActivity starts it once the messaging token is there. */
    private static void syncFlags(MainActivity main) {
        // The empty appId and the "1.0" apiKey become the last two pipe-separated fields of the
        // data checked in the first test.
        FlagSyncClient sender = new FlagSyncClient();
        sender.appId = "";
        sender.apiKey = "1.0";
        // FlagSyncTask is an inner class, so it is created through the sender; run() is called
        // directly on the test thread rather than started on a new thread.
        sender.new FlagSyncTask(main.uid, "token1", main.packageName).run();
    }

    private static <T> T last(List<T> items) {
        // get(-1) throws on an empty list, so callers wait with idleUntil or make sure a post has
        // already happened.
        return items.get(items.size() - 1);
    }

    /** A row of the bottom sheet menu shown last. */
    private static View sheetRow(int index) {
        // This takes the rows under the first child of the design bottom sheet in the newest
        // dialog, so index 0 is the first menu item. It only works while that sheet is the latest
        // dialog shown.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet);
        return ((ViewGroup) sheet.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void flagSyncShowsTheMenuItemThatOpensTheScreenWithTheDownloadedList() throws IOException {
        MainActivity main = startMain();
        // The first sync runs before the server holds flags for this uid, so B is stored false
        // even though true is the default asked.
        syncFlags(main);
        assertFalse(PrefsHolder.getBoolean("B", true));
        // Once the server has flags for this uid, a second sync stores B as true.
        server.setFlags(main.uid, true, false);
        syncFlags(main);
        assertTrue(PrefsHolder.getBoolean("B", false));
        // The last post to idwriterbver.php decodes to the token, uid, package, empty appId and
        // apiKey, joined by |.
        assertEquals("token1|" + main.uid + "|" + main.packageName + "||1.0",
                StandInServer.decodeData(last(server.posted("/deprem/idwriterbver.php")).get("data")));
        // The fab opens the bottom sheet, and its first row starts BActivity, which the shadow
        // records instead of launching.
        main.findViewById(R.id.fab).performClick();
        sheetRow(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(BActivity.class.getName(), started.getComponent().getClassName());

        // The list is written just before the screen is built from the recorded intent, so its
        // setup finds four entries.
        writeList(filesB(), LIST);
        BActivity activity = Robolectric.buildActivity(BActivity.class, started).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Alpha", ((SavedEntry) list.getAdapter().getItem(0)).name);
        // the entry without a type counts as "info"
        assertEquals("info", ((SavedEntry) list.getAdapter().getItem(3)).type);
    }

    @Test
    public void filtersNarrowTheListAndAreKept() throws IOException {
        writeList(filesB(), LIST);
        BActivity activity = startB();
        ListView list = activity.findViewById(R.id.list);
        ((SwitchCompat) activity.findViewById(R.id.bt)).setChecked(false);
        assertEquals(3, list.getAdapter().getCount());
        // "info" also hides the untyped entry; the one-letter type "x" has no switch and stays
        ((SwitchCompat) activity.findViewById(R.id.info)).setChecked(false);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Beta", ((SavedEntry) list.getAdapter().getItem(0)).name);
        // Each switch change is saved under its id name, here "bt", and the next start reads it
        // back.
        assertFalse(PrefsHolder.getBoolean("bt", true));
        // a new start reads the saved switches
        ListView again = startB().findViewById(R.id.list);
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void entriesOpenInTheWebViewAndStarsFillTheFavourites() throws IOException {
        writeList(filesB(), LIST);
        BActivity activity = startB();
        ListView list = activity.findViewById(R.id.list);
        // Item 1 is Beta, so /b is the URL loaded; the web view then shows in place of the support
        // text.
        shadowOf(list).performItemClick(1);
        idle(Duration.ofMillis(100));
        assertEquals("http://www.example.com/b", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.supportText.getVisibility());

        // getView builds a fresh row for Alpha, and clicking its star adds it to the favourites.
        // The second tab then swaps the main list for the favourites list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.favorite).performClick();
        RadioRealButtonGroup tabs = activity.findViewById(R.id.mp_radioGroup1);
        tabs.getChildAt(1).performClick();
        ListView favourites = activity.findViewById(R.id.favlist);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("Alpha", ((SavedEntry) favourites.getAdapter().getItem(0)).name);
    }

    @Test
    public void customLinkIsAddedSentAndOpened() {
        // a new user: nothing downloaded yet
        BActivity activity = startB();
        activity.findViewById(R.id.faucetadd).performClick();
        Button add = activity.inputDialog.findViewById(R.id.ekleButton);
        activity.nameEdit.setText("Mine");
        activity.linkEdit.setText("http://www.example.com/mine");
        // With only the name and link filled, Add stays disabled; filling the type enables it.
        assertFalse(add.isEnabled());
        activity.typeEdit.setText("info");
        assertTrue(add.isEnabled());
        add.performClick();
        // Adding closes the dialog, shows the entry in the custom list, saves it through FileStore
        // and posts its link to the server root.
        assertFalse(activity.inputDialog.isShowing());

        ListView custom = activity.findViewById(R.id.customlist);
        assertEquals(1, custom.getAdapter().getCount());
        assertEquals(1, FileStore.loadCustoms().size());
        // The post is asynchronous, so the test waits for it before reading the last post to "/".
        idleUntil(() -> !server.posted("/").isEmpty());
        assertEquals("http://www.example.com/mine", last(server.posted("/")).get("link"));
        shadowOf(custom).performItemClick(0);
        idle(Duration.ofMillis(100));
        assertEquals("http://www.example.com/mine", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void priceTableComesFromTheOwnServer() {
        BActivity activity = startB();
        // The test waits until the table holds five rows; the checks only look at rows 1 and 2.
        idleUntil(() -> activity.priceTable.getChildCount() == 5);
        // The posted data decodes to "|", two empty fields.
        assertEquals("|", StandInServer.decodeData(last(server.posted("/newsbt/getb.php")).get("data")));
        // The table fills while hidden, and showPrice makes it visible.
        assertEquals(View.GONE, activity.priceTable.getVisibility());
        activity.findViewById(R.id.showPrice).performClick();
        assertEquals(View.VISIBLE, activity.priceTable.getVisibility());
        View btc = activity.priceTable.getChildAt(1);
        assertEquals("BTC", ((TextView) btc.findViewById(R.id.b_text)).getText().toString());
        assertEquals("64250.5", ((TextView) btc.findViewById(R.id.b_p_text)).getText().toString());
        TextView daily = btc.findViewById(R.id.b_1day_text);
        // 1.85 is shown with a leading space and in dark_green, while row 2's daily value is red.
        assertEquals(" 1.85", daily.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.dark_green), daily.getCurrentTextColor());
        TextView ethDaily = activity.priceTable.getChildAt(2).findViewById(R.id.b_1day_text);
        assertEquals(activity.getResources().getColor(R.color.red), ethDaily.getCurrentTextColor());
    }

    @Test
    public void supportTextSendsAMail() {
        BActivity activity = startB();
        // Tapping the support text starts a chooser that wraps an ACTION_SEND mail to the
        // configured support address.
        activity.supportText.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(AppConfig.settings.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void newerStorageCopyIsDownloadedOnceWithTheProgressHud() throws IOException {
        writeList(filesB(), LIST);
        BActivity activity = startB();
        Path remote = storage.resolve("B.enc");
        // A one-entry list is placed in the storage folder under the same object name.
        writeList(remote, "[{\"i\":7,\"t\":\"Seven\",\"l\":\"http://www.example.com/7\",\"a\":\"ltc\"}]");
        // newer than the code's cut-off (2026-01-11)
        Files.setLastModifiedTime(remote, FileTime.fromMillis(1_800_000_000_000L));
        // Pointing listReference at the named object replaces the bucket root the screen uses by
        // default, so the metadata carries a real modification time.
        activity.listReference = activity.storageRoot.child("B.enc");
        // The object's time is newer than the stored B_web, so the copy is downloaded, the list
        // reloads to one entry and B_web takes the object's time.
        activity.listReference.getMetadata().addOnSuccessListener(new DownloadCompleteListener(activity, activity.dataHandler));
        idle(Duration.ofMillis(100));
        ListView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // The progress HUD is closed again once the download finishes.
        assertFalse(activity.progressHud.isShowing());
        assertEquals(1_800_000_000_000L, PrefsHolder.prefs.getLong("B_web", 0));
        // the same copy again: no download
        writeList(filesB(), LIST);
        activity.listReference.getMetadata().addOnSuccessListener(new DownloadCompleteListener(activity, activity.dataHandler));
        idle(Duration.ofMillis(100));
        FileStore.loadDownloaded();
        // Four coins after the reload shows the second metadata check downloaded nothing.
        assertEquals(4, AppConfig.coins.length);
        // The remote copy is deleted so it does not outlive this test.
        Files.delete(remote);
    }

    @Test
    public void popupsFollowTheUsersChoicePerLink() throws IOException {
        writeList(filesB(), LIST);
        BActivity activity = startB();
        // ticking the check box before any link is open changes nothing
        activity.popupCheckBox.setChecked(true);
        activity.popupCheckBox.setChecked(false);
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(0);
        // The chrome client is read only after a link is open, because choices are kept per link
        // URL.
        BrowserChromeClient chrome = (BrowserChromeClient) activity.webView.getWebChromeClient();
        // no choice yet: the sheet asks, and the window is refused
        assertFalse(chrome.onCreateWindow(activity.webView, false, true, null));
        // Row 0 blocks, which is stored as FALSE under Alpha's URL.
        sheetRow(0).performClick();
        assertEquals(Boolean.FALSE, activity.popupChoices.get("http://www.example.com/a"));
        // blocked: the check box offers to allow again, and hides after five seconds
        assertFalse(chrome.onCreateWindow(activity.webView, false, true, null));
        assertEquals(View.VISIBLE, activity.popupCheckBox.getVisibility());
        // Checking the box clears the stored choice for the link, so the next popup asks again.
        activity.popupCheckBox.setChecked(true);
        assertNull(activity.popupChoices.get("http://www.example.com/a"));
        // Six seconds covers the five-second timer that hides the box.
        idle(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.popupCheckBox.getVisibility());
        // allowed: the popup opens in a dialog
        assertFalse(chrome.onCreateWindow(activity.webView, false, true, null));
        // Row 1 stores the allow choice; the call just before returned false because it had only
        // asked.
        sheetRow(1).performClick();
        // onCreateWindow needs a Message whose obj is a WebViewTransport; the client fills the
        // transport with popupWebView, which the last assert checks.
        Message created = Message.obtain(new Handler(Looper.getMainLooper()));
        WebView.WebViewTransport transport = activity.webView.new WebViewTransport();
        created.obj = transport;
        assertTrue(chrome.onCreateWindow(activity.webView, false, true, created));
        assertTrue(activity.popupDialog.isShowing());
        assertEquals(activity.popupWebView, transport.getWebView());
    }

    @Test
    public void fabMenuAndDoubleBack() {
        BActivity activity = startB();
        // The news fab opens the menu. Tapping the middle fab closes it again and hides that fab
        // as INVISIBLE, not GONE.
        activity.newsFab.performClick();
        assertTrue(activity.fabMenuOpen);
        assertEquals(View.VISIBLE, activity.fabMiddle.getVisibility());
        activity.fabMiddle.performClick();
        assertFalse(activity.fabMenuOpen);
        assertEquals(View.INVISIBLE, activity.fabMiddle.getVisibility());

        // A first back press only shows the exit toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.cikis_icin_tikla_news), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After three seconds the earlier press no longer counts. The next press only warns again,
        // and a press right after it finishes the activity.
        idle(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
