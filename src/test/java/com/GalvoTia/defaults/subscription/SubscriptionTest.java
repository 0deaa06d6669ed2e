/*
 * Tests the subscription screen, `SubscriptionFragment`, which MainActivity opens from its menu
 * sheet, with billing unavailable and purchase records kept by `server`. `openFromMenu` builds the
 * screen from the intent MainActivity started for request 1, then waits until the not-available
 * text shows. `close` returns the screen's result to MainActivity so its banner can be checked.
 * Purchases reach the screen through the shared `AppConfig.billingData.purchaseList` and the
 * screen's `messageHandler`. Ad removal is read from the ENABLEADS preference and from how many
 * children the ad containers hold. `resetBillingData` replaces the shared holder after each test
 * so purchases do not carry over.
 */
package com.GalvoTia.defaults.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;

import billing.PurchasesQueryCallback;

import com.GalvoTia.defaults.subscription.phpcallers.PurchaseWriter;
import com.GalvoTia.ipaddresslocation.AppTest;
import com.GalvoTia.ipaddresslocation.InsetsAndPurchaseListener;
import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import config.AppConfig;
import config.PrefsHolder;
import utils.AppUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

public class SubscriptionTest extends AppTest {
    /**
     * Set by `openFromMenu` and used by `close`, so `close` must follow `openFromMenu` in the same
     * test.
     */
    private MainActivity main;
    private Intent opened;

    @After
    public void resetBillingData() {
        AppConfig.billingData = new BillingDataHolder();
    }

    /** Main screen, menu button, "Remove ads": the screen opens for result 1 and Play answers that billing is unavailable. */
    private SubscriptionFragment openFromMenu() {
        main = startMain();
        main.findViewById(R.id.fab).performClick();
        // The menu appears in a dialog, and its item is found by its label within the dialog's
        // decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(sheet, main.getString(R.string.menu_subscribe)).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        opened = started.intent;
        SubscriptionFragment screen = Robolectric.buildActivity(SubscriptionFragment.class, opened).setup().get();
        // The build returns before billing answers, so the helper waits for the not-available
        // text.
        idleUntil(() -> screen.notAvailableText.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Close, and the main screen gets the result of request 1. */
    private void close(SubscriptionFragment screen) {
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static Purchase purchase(String token, String sku, long time) throws JSONException {
        // Builds a Purchase from JSON carrying the product, purchase time and token; the signature
        // is "sig-" plus the token, which the writer test checks.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.GalvoTia.ipaddresslocation\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + time + ",\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"acknowledged\":false}", "sig-" + token);
    }

    /** Play's purchase list as the screen keeps it, then message 1 (as after the writer): the expiry check runs. */
    private static void checkPurchases(SubscriptionFragment screen, Purchase purchase) {
        AtomicBoolean checked = new AtomicBoolean();
        // The adapter's `onInvalidated` callback is taken as the end of the expiry check that
        // message 1 starts, so the wait ends only once the check has finished.
        screen.subscriptionAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                checked.set(true);
            }
        });
        AppConfig.billingData.purchaseList.add(purchase);
        screen.messageHandler.sendEmptyMessage(1);
        idleUntil(checked::get);
    }

    private static String packageName() {
        // Reads the package name stored in preferences, with empty as the default.
        return PrefsHolder.prefs.getString("packagename", "");
    }

    @Test
    public void unpaidByDefaultWithBillingUnavailable() {
        SubscriptionFragment screen = openFromMenu();
        // Billing never connects here: the client is not ready and the shared holder has no
        // billing client.
        assertFalse(main.billingClient.isReady());
        assertNull(AppConfig.billingData.billingClient);
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(0, screen.subscriptionAdapter.getCount());
        // One child in the ad container means an ad is shown.
        assertEquals(1, screen.adContainer.getChildCount());
        close(screen);
        assertFalse(AppUtils.adsRemoved());
        assertEquals(1, main.bannerContainer.getChildCount());
    }

    @Test
    public void activeRecordRemovesTheAds() throws JSONException {
        SubscriptionFragment screen = openFromMenu();
        // The nanoTime suffix makes the token unique, so a record from another test is never
        // matched.
        String token = "active-" + System.nanoTime();
        // The record expires 30 days from now.
        server.addPurchase(packageName(), main.uid, "subs_1_month", token, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        checkPurchases(screen, purchase(token, "subs_1_month", System.currentTimeMillis()));
        // The default of true makes a missing key fail the assertion, so only a stored false
        // passes.
        assertFalse(PrefsHolder.getBoolean("ENABLEADS", true));
        assertEquals(0, screen.adContainer.getChildCount());
        assertNotNull(screen.subscriptionAdapter.purchaseInfoByToken.get(token));
        close(screen);
        assertEquals(0, main.bannerContainer.getChildCount());
    }

    @Test
    public void expiredRecordKeepsTheAds() throws JSONException {
        SubscriptionFragment screen = openFromMenu();
        String token = "expired-" + System.nanoTime();
        // Bought 40 days ago with a 30-day term, the record expired 10 days ago.
        long monthAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40);
        server.addPurchase(packageName(), main.uid, "subs_1_month", token, monthAgo + TimeUnit.DAYS.toMillis(30));
        checkPurchases(screen, purchase(token, "subs_1_month", monthAgo));
        // Here the default is false, so only a stored true passes.
        assertTrue(PrefsHolder.getBoolean("ENABLEADS", false));
        assertEquals(1, screen.adContainer.getChildCount());
        close(screen);
        assertEquals(1, main.bannerContainer.getChildCount());
    }

    @Test
    public void writerStoresThePurchaseAndTheCheckReadsIt() throws JSONException {
        SubscriptionFragment screen = openFromMenu();
        String token = "written-" + System.nanoTime();
        Purchase purchase = purchase(token, "subs_3_month", System.currentTimeMillis());
        AppConfig.billingData.purchaseList.add(purchase);
        // as the screen's purchase query does after a purchase: write, then message 3 runs the expiry check
        new PurchaseWriter(Collections.singletonList(purchase), screen.messageHandler, 3).startWriting();
        // The wait ends when message 3's check has stored ENABLEADS as false.
        idleUntil(() -> !PrefsHolder.getBoolean("ENABLEADS", true));
        List<Map<String, String>> posts = server.posted("/purchase/purchase_writer.php");
        // The last writer post's data is decoded and parsed as JSON to check the uuid, package and
        // the item fields.
        JsonObject sent = JsonParser.parseString(StandInServer.decodeData(posts.get(posts.size() - 1).get("data"))).getAsJsonObject();
        assertEquals(main.uid, sent.get("uuid").getAsString());
        assertEquals(packageName(), sent.get("package").getAsString());
        JsonObject item = sent.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("subs_3_month", item.get("sku").getAsString());
        assertEquals(token, item.get("token").getAsString());
        assertEquals("sig-" + token, item.get("signature").getAsString());
        assertEquals(0, screen.adContainer.getChildCount());
    }

    @Test
    public void openPurchasesAreAcknowledgedAndPlayRefusesHere() throws JSONException {
        SubscriptionFragment screen = openFromMenu();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        List<Purchase> open = Collections.singletonList(purchase("open-" + System.nanoTime(), "subs_1_month", System.currentTimeMillis()));
        // An OK query holding one purchase, with "acknowledged" false, leads the screen to show
        // `subscribenotsuccessful` and keep its ad.
        new PurchasesQueryCallback(screen).onQueryPurchasesResponse(ok, open);
        idleUntil(() -> screen.getString(R.string.subscribenotsuccessful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.adContainer.getChildCount());
        ShadowToast.reset();
        // MainActivity's listener reacts to the same answer with the same toast and keeps its
        // banner.
        new InsetsAndPurchaseListener(main).onQueryPurchasesResponse(ok, open);
        idleUntil(() -> main.getString(R.string.subscribenotsuccessful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, main.bannerContainer.getChildCount());
    }

    @Test
    public void termsShowAndHideAndTheUidRefills() {
        SubscriptionFragment screen = openFromMenu();
        View showTerms = screen.findViewById(R.id.show_terms);
        // Showing the terms hides the show button, and clicking the terms text reverses both.
        showTerms.performClick();
        assertEquals(View.VISIBLE, screen.termsText.getVisibility());
        assertEquals(View.GONE, showTerms.getVisibility());
        screen.termsText.performClick();
        assertEquals(View.GONE, screen.termsText.getVisibility());
        assertEquals(View.VISIBLE, showTerms.getVisibility());
        EditText uid = screen.findViewById(R.id.uuid);
        assertEquals(main.uid, uid.getText().toString());
        // After the uuid field is cleared, clicking `textView3` fills it again with the main
        // screen's UID.
        uid.setText("");
        screen.findViewById(R.id.textView3).performClick();
        assertEquals(main.uid, uid.getText().toString());
    }
}
