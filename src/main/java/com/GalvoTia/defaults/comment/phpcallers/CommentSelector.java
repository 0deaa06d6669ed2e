/*
 * Fetches the comment list for one app key and uid from /comment/comment_selector.php and posts
 * progress and the result to a CommentLoadHandler. load starts a SelectRequest on a new thread,
 * and the request blocks on the call. Every outcome is sent as a Bundle string under the key
 * "data". A run sends "1" first, then either the raw response text, or "2" followed by "0" when
 * there is no body or the call throws.
 */
package com.GalvoTia.defaults.comment.phpcallers;

import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import com.GalvoTia.defaults.comment.Support.CommentLoadHandler;

import config.AppConfig;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class CommentSelector {
    /**
     * Copied into each SelectRequest when load runs, so changing them afterwards affects only
     * later loads.
     */
    public String appKey;
    public String uid;
    public CommentLoadHandler handler;

    public final class SelectRequest implements Runnable {
        public final String appKey;
        public final String uid;

        public SelectRequest(String appKey, String uid) {
            this.appKey = appKey;
            this.uid = uid;
        }

        /**
         * Wraps one status string in a Message for the handler. That handler is the outer
         * CommentSelector's field and must be set before load.
         */
        public final void sendStatus(String status) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("data", status);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @Override
        public final void run() {
            sendStatus("1");

            // No converter factory is added, so Retrofit's built-in converters return the raw
            // ResponseBody and the text reaches the handler unparsed.
            Retrofit retrofit =
                    new Retrofit.Builder()
                            .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                            .build();
            CommentSelectApi api = retrofit.create(CommentSelectApi.class);

            // The payload is appKey|uid in unwrapped, URL-safe Base64.
            String selectData = appKey + "|" + uid;
            byte[] data = new byte[0];
            try {
                data = selectData.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            String encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);

            String body;
            try {
                // execute() blocks, so this must stay off the main thread. load runs it on a new
                // Thread.
                Response<ResponseBody> response = api.selectComments(encoded).execute();
                if (response.body() == null) {
                    sendStatus("2");
                    sendStatus("0");
                    return;
                }
                // string() reads the whole body, and a response body can be read only once.
                body = response.body().string();
            } catch (Exception e) {
                sendStatus("2");
                sendStatus("0");
                return;
            }

            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("data", body);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public interface CommentSelectApi {
        @FormUrlEncoded
        @POST("/comment/comment_selector.php")
        Call<ResponseBody> selectComments(
                @Field("data") String data
        );
    }

    /**
     * Reads appKey and uid at call time. Each call starts a separate thread and request.
     */
    public final void load() {
        Thread t = new Thread(new SelectRequest(appKey, uid));
        t.start();
    }
}
