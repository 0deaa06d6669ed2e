package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.GalvoTia.defaults.phpcallers.FlagSyncClient;
import com.GalvoTia.ipaddresslocation.utils.IPMessageInterface;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;

import config.AppConfig;
import config.PrefsHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import utils.TopicSubscribeListener;

public class MessagingTest extends AppTest {

    @After
    public void dropContext() {
        AppConfig.context = null;
    }

    /** Hands a notification message to the service as the messaging host does. */
    private static Notification deliver(String title, String body, boolean encoded) {
        AppConfig.context = null;
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", body);
        if (encoded) builder.addData("ENC", "1");
        Robolectric.buildService(IPMessageInterface.class).create().get().onMessageReceived(builder.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(211251);
    }

    @Test
    public void messageIsShownAsNotificationThatOpensTheApp() throws Exception {
        // the messaging host finds the service by its manifest entry
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(IPMessageInterface.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name);
        Notification notification = deliver("New version", "Faster lookups", false);
        assertEquals("New version", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Faster lookups", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("IP Address & Location Finder Channel", notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        File last = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notification.ska");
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
        manager.cancelAll();
        assertNull(deliver("Hi", "a test message", false));
    }

    @Test
    public void tokenGoesToTheServerWhoseReplySetsTheFlags() {
        MainActivity activity = startMain();
        server.setFlags(activity.uid, true, false);
        PrefsHolder.putBoolean("FORCEADSREMOVAL", true);
        // as MainActivity builds it once the messaging token is known
        FlagSyncClient sender = new FlagSyncClient();
        sender.appId = "";
        sender.apiKey = "1.0";
        new Thread(sender.new FlagSyncTask(activity.uid, "token-1", activity.packageName)).start();
        idleUntil(() -> PrefsHolder.getBoolean("B", false) && !PrefsHolder.getBoolean("FORCEADSREMOVAL", true));
        List<Map<String, String>> posted = server.posted("/deprem/idwriterbver.php");
        assertEquals("token-1|" + activity.uid + "|" + activity.packageName + "||1.0",
                StandInServer.decodeData(posted.get(posted.size() - 1).get("data")));
    }

    @Test
    public void topicSubscriptionIsRememberedOnlyOnSuccess() {
        MainActivity activity = startMain();
        new TopicSubscribeListener().onComplete(Tasks.forException(new Exception("offline")));
        assertFalse(PrefsHolder.getBoolean("T_" + activity.packageName, false));
        new TopicSubscribeListener().onComplete(Tasks.forResult(null));
        assertTrue(PrefsHolder.getBoolean("T_" + activity.packageName, false));
    }
}
