/*
 * Tests the in-app browser. One path starts from web links written to storage and follows them
 * through several starts of MainActivity to a link click and BrowserActivity. It checks the URL
 * loaded and the script run once the page ends. The other path drives the menu that back opens.
 * Link data and the usage count are set with SettingsTest helpers, and menu items are picked by
 * label with MenuTest.choose.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.ui.activity.BrowserActivity;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

import config.AppConfig;
import config.PrefsHolder;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class BrowserTest extends AppTest {

    @Test
    public void webLinksFromStorageOpenInTheBrowser() throws Exception {
        // The link's title becomes the link text checked below, and its single script must reach
        // BrowserActivity.jsScripts.
        SettingsTest.putWebLinks("[{\"title\":\"News\",\"url\":\"http://example.com/news\","
                + "\"jsArray\":[\"document.body.style.zoom='2'\"],\"backColor\":\"3F51B5\",\"foreColor\":\"FFFFFF\"}]");
        // One earlier start is stored, so the next start is the second.
        SettingsTest.usageCount(1);
        // second start: the file is fetched
        startMain().finish();
        assertTrue(MainActivity.weblinksFile.exists());
        // The "weblinks" preference must hold the stored file's modification time in milliseconds.
        assertEquals(Files.getLastModifiedTime(storage.resolve("weblinks/weblinks.enc")).toMillis(),
                PrefsHolder.prefs.getLong("weblinks", 0));
        // third start: not more than the 3 starts the setting asks for
        AppConfig.freshStart = true;
        assertEquals(0, startMain().linksContainer.getChildCount());
        // The next start is the first to put the link into linksContainer.
        AppConfig.freshStart = true;
        MainActivity main = startMain();
        TextView link = (TextView) main.linksContainer.getChildAt(0);
        assertEquals("News", link.getText().toString());
        link.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the click produced is passed on, so the browser receives the extras the link
        // set.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals("http://example.com/news", web.getLastLoadedUrl());
        assertArrayEquals(new String[]{"document.body.style.zoom='2'"}, browser.jsScripts);
        // onPageFinished is called on the client directly to end the page load; the script must
        // then be loaded with a javascript: prefix.
        web.getWebViewClient().onPageFinished(browser.webView, "http://example.com/news");
        assertEquals("javascript:document.body.style.zoom='2'", web.getLastLoadedUrl());
    }

    @Test
    public void backOpensTheBrowserMenu() {
        // PrefsHolder is initialised by hand because this test starts no MainActivity.
        PrefsHolder.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("pageurl", "http://example.com/a");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(browser.webView);
        // Back does not leave the page; it opens a BottomSheetMenu whose items are chosen by
        // label.
        browser.onBackPressed();
        MenuTest.choose((BottomSheetMenu) ShadowDialog.getLatestDialog(), "Reload");
        assertEquals(1, web.getReloadInvocations());
        // a second page: back returns to the first
        browser.webView.loadUrl("http://example.com/b");
        // Both entries are pushed on the shadow's history, so it holds two pages when back is
        // pressed.
        web.pushEntryToHistory("http://example.com/a");
        web.pushEntryToHistory("http://example.com/b");
        browser.onBackPressed();
        MenuTest.choose((BottomSheetMenu) ShadowDialog.getLatestDialog(), "Back");
        assertEquals(1, web.getGoBackInvocations());
        // Going back inside the page keeps the activity; only "Close the page" finishes it.
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        MenuTest.choose((BottomSheetMenu) ShadowDialog.getLatestDialog(), "Close the page");
        assertTrue(browser.isFinishing());
    }
}
