/*
 * Receives push messages, turns the notification body into text, saves it to a file and posts a
 * system notification that opens MainActivity. onMessageReceived handles the whole path in one
 * pass. It first fills AppConfig.context if it is empty and initialises PrefsHolder, then chooses
 * how to decode the body. It writes the body as a JSON string to notification.ska in the app's
 * files directory before it builds the notification. A message with no notification body returns
 * early, so nothing is written or posted.
 */
package com.GalvoTia.ipaddresslocation.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.GalvoTia.ipaddresslocation.MainActivity;
import com.GalvoTia.ipaddresslocation.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import androidx.core.app.NotificationCompat;

import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import config.AppConfig;
import config.PrefsHolder;

public class IPMessageInterface extends FirebaseMessagingService {

    /**
     * Serves as both the channel id and the visible channel name, and is passed to the builder so
     * the notification goes to that channel.
     */
    public final String channelName = "IP Address & Location Finder Channel";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Falls back to the service itself, because the file path, the tap intent and the
        // notification builder below all read AppConfig.context.
        if (AppConfig.context == null) {
            AppConfig.context = this;
        }

        PrefsHolder.init(getApplicationContext());

        Log.d("IPAddressApp", "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d("IPAddressApp", "Message data payload: " + remoteMessage.getData());
        }

        remoteMessage.getNotification();

        Map<String, String> data = remoteMessage.getData();
        // The presence of an ENC key, whatever its value, marks the body as Base64 to be decoded
        // as UTF-8; without that key the body is used as it is.
        String enc = data.get("ENC");
        String messageBody = null;
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null && enc != null) {
            byte[] decoded = Base64.decode(remoteMessage.getNotification().getBody(), Base64.NO_WRAP);
            try {
                messageBody = new String(decoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is unavailable, the message is dropped.
                return;
            }
        } else if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            messageBody = remoteMessage.getNotification().getBody();
        } else {
            return;
        }

        // Bodies containing the substring test anywhere are neither saved nor shown; this is a
        // plain substring match, so a body such as latest rates also matches.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null
                && !messageBody.contains("test")) {

            Gson gson = new Gson();
            // toJson of a String gives a quoted JSON literal with escapes, so the body Hi is
            // stored as "Hi", and inner quotes or newlines are escaped.
            String bodyJson = gson.toJson(messageBody);

            try {
                // Append is false, so the one file is overwritten each time and holds only the
                // latest body; write errors are ignored and the notification is still shown.
                FileWriter writer = new FileWriter(AppConfig.context.getFilesDir()
                        .getPath() + "/notification.ska", false);
                writer.write(bodyJson);
                writer.flush();
                writer.close();
            } catch (Exception ignored) {
            }
            String messageTitle = remoteMessage.getNotification().getTitle();
            Intent intent = new Intent(AppConfig.context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // ONE_SHOT lets the tap intent fire only once; IMMUTABLE supplies the mutability flag
            // that apps targeting API 31 and above must set.
            int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, pendingIntentFlags);

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; creating an existing channel again on each message
            // does not reset the importance the user has chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = getString(R.string.message_info_channel);

                NotificationChannel mChannel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription(description);

                if (mNotifyManager != null) {
                    mNotifyManager.createNotificationChannel(mChannel);
                }
            }

            String title = messageTitle;

            // A missing or empty title falls back to the app name.
            if (messageTitle == null || messageTitle.length() == 0) {
                title = getString(R.string.app_name);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppConfig.context, channelName);
            switch (Build.VERSION.SDK_INT) {
                default:
                    builder.setSmallIcon(R.drawable.appstore_icon);
                    builder.setLargeIcon(BitmapFactory.decodeResource(AppConfig.context.
                            getResources(), R.mipmap.appstore_icon));
                    builder.setContentTitle(title);
                    builder.setContentText(messageBody);
                    // The body is used as the content text, the subtext and the expanded big-text
                    // style.
                    builder.setSubText(messageBody);
                    builder.setAutoCancel(true);
                    builder.setSound(defaultSound);
            }
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(messageBody);
            builder.setStyle(bigStyle);

            builder.setContentIntent(pendingIntent);

            if (mNotifyManager != null) {
                // The fixed id means each new message replaces the notification already shown
                // instead of adding another one.
                mNotifyManager.notify(211251, builder.build());
            }
        }
    }
}
