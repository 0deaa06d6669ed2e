/*
 * Hands notification messages to the app's messaging service, built through Robolectric, and reads
 * back what lands in the notification manager under one fixed id. The tests check the manifest
 * route to the service and the shown notification's title, text, channel and launch target. They
 * also check the last body kept in the app's files, Base64-encoded bodies, the title fallback and
 * the dropping of test bodies. AppConfig.context is cleared before each delivery and after each
 * test, so no context from another case carries over.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.GalvoTia.ipaddresslocation.utils.IPMessageInterface;
import com.google.firebase.messaging.RemoteMessage;

import config.AppConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessagingTest extends AppTest {

    @After
    public void dropContext() {
        AppConfig.context = null;
    }

    /** Hands a notification message to the service as the messaging host does. */
    private static Notification deliver(String title, String body, boolean encoded) {
        AppConfig.context = null;
        // The gcm.n keys make this a notification message with a title and body, the form the
        // messaging library builds from a push; ENC is added only for the encoded case.
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", body);
        if (encoded) builder.addData("ENC", "1");
        // create() runs the service's lifecycle; onMessageReceived is then called directly instead
        // of through real delivery.
        Robolectric.buildService(IPMessageInterface.class).create().get().onMessageReceived(builder.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under 211251, which the dropped-message case relies
        // on.
        return shadowOf(manager).getNotification(211251);
    }

    @Test
    public void messageIsShownAsNotificationThatOpensTheApp() throws Exception {
        // the messaging host finds the service by its manifest entry
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveService gives null without a matching manifest entry, so this line fails on the
        // dereference rather than on a mismatch.
        assertEquals(IPMessageInterface.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name);
        Notification notification = deliver("New version", "Faster lookups", false);
        assertEquals("New version", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Faster lookups", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("IP Address & Location Finder Channel", notification.getChannelId());
        // The content intent is read through its shadow to find the activity it would start.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        File last = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notification.ska");
        // The file holds the body wrapped in double quotes, not the bare text.
        assertEquals("\"Faster lookups\"", new String(Files.readAllBytes(last.toPath()), "UTF-8"));
    }

    @Test
    public void encodedBodyIsDecodedAndTestBodiesAreDropped() {
        // "Grüße aus Berlin" in Base64; no title falls back to the app name
        Notification notification = deliver("", "R3LDvMOfZSBhdXMgQmVybGlu", true);
        assertEquals("Grüße aus Berlin", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                notification.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means the null below can only come from the test body not being posted,
        // not from an earlier notification under the same id.
        manager.cancelAll();
        // A body of "a test message" yields no notification at all.
        assertNull(deliver("Hi", "a test message", false));
    }
}
