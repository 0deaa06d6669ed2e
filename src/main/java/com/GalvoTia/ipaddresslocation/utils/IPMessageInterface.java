package com.GalvoTia.ipaddresslocation.utils;

import ac.e_2;
import ac.f_2;
import ac.u0_2;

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
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import h0.o_2;
import h0.p_2;

import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import codec.JsonCodec;

import config.AppConfig;
import config.PrefsHolder;

/**
 * Push message service. It stores the latest message body and posts a notification for it.
 */
public class IPMessageInterface extends FirebaseMessagingService {

    public final String channelName = "IP Address & Location Finder Channel";

    @Override
    public final void d(u0_2 remoteMessage) {

        // AppConfig.context is filled here when unset, because the file path, intent and builder
        // below use it.
        if (AppConfig.context == null) {
            AppConfig.context = this;
        }

        PrefsHolder.init(getApplicationContext());

        Log.d("IPAddressApp", "From: " + remoteMessage.a.getString("from"));

        if (remoteMessage.w().size() > 0) {
            Log.d("IPAddressApp", "Message data payload: " + remoteMessage.w());
        }

        remoteMessage.x();

        Map<String, String> data = remoteMessage.w();
        String enc = data.get("ENC");
        String message_body = null;
        // If an ENC key is present with any value, the body is Base64 (NO_WRAP) decoded as UTF-8.
        // For example "aGk=" becomes "hi".
        if (remoteMessage.x() != null && remoteMessage.x().b != null && enc != null) {
            byte[] b64 = Base64.decode(remoteMessage.x().b, Base64.NO_WRAP);
            try {
                message_body = new String(b64, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
        } else if (remoteMessage.x() != null && remoteMessage.x().b != null) {
            message_body = remoteMessage.x().b;
        } else {
            // A message without a notification body is neither stored nor shown.
            return;
        }

        // Any body containing "test" anywhere is dropped, so "latest news" is dropped too.
        if (remoteMessage.x() != null && remoteMessage.x().b != null
                && !message_body.contains("test")) {

            JsonCodec codec = new JsonCodec();
            String data_codec = codec.encode(message_body);

            try {
                // Overwrites notification.ska, so only the newest message is kept. Write failures
                // are ignored and the notification is still posted.
                FileWriter writer_last_notification = new FileWriter(AppConfig.context.getFilesDir()
                        .getPath() + "/notification.ska", false);
                writer_last_notification.write(data_codec);
                writer_last_notification.flush();
                writer_last_notification.close();
            } catch (Exception ignored) {
            }
            String message_title = remoteMessage.x().a;
            Intent intent = new Intent(AppConfig.context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_IMMUTABLE is required when targeting API 31 and above. FLAG_ONE_SHOT lets the
            // intent fire only once.
            int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, pendingIntentFlags);

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. The channel name also serves as the
            // channel id for the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = getString(R.string.message_info_channel);

                f_2.b();
                NotificationChannel mChannel = e_2.c(channelName);
                mChannel.setDescription(description);
                t0_2.c(mChannel);
                com.google.android.gms.internal.ads.u0_2.c(mChannel);
                v0_2.b(mChannel);
                w0_2.c(mChannel);

                if (mNotifyManager != null) {
                    mNotifyManager.createNotificationChannel(mChannel);
                }
            }

            String title = message_title;

            // A null or empty title falls back to the app name.
            if (message_title == null || message_title.length() == 0) {
                title = getString(R.string.app_name);
            }

            p_2 mBuilder_small = new p_2(AppConfig.context, channelName);
            // The switch has only a default branch, so this block always runs.
            switch (Build.VERSION.SDK_INT) {
                default:
                    mBuilder_small.t.icon = R.drawable.appstore_icon;
                    mBuilder_small.d(BitmapFactory.decodeResource(AppConfig.context.
                            getResources(), R.mipmap.appstore_icon));
                    mBuilder_small.e = p_2.b(title);
                    mBuilder_small.f = p_2.b(message_body);
                    mBuilder_small.m = p_2.b(message_body);
                    mBuilder_small.c(true);
                    mBuilder_small.t.sound = defaultSound;
                    mBuilder_small.t.audioStreamType = -1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mBuilder_small.t.audioAttributes = p_2.a_2.a(
                                p_2.a_2.e(
                                        p_2.a_2.c(p_2.a_2.b(),
                                                AudioAttributes.CONTENT_TYPE_SONIFICATION),
                                        AudioAttributes.USAGE_NOTIFICATION)
                        );
                    }
            }
            o_2 bigStyle = new o_2();
            bigStyle.b = p_2.b(message_body);
            mBuilder_small.e(bigStyle);

            mBuilder_small.g = pendingIntent;

            if (mNotifyManager != null) {
                // The fixed id means each new message replaces the previous notification.
                mNotifyManager.notify(211251, mBuilder_small.a());
            }
        }
    }
}
