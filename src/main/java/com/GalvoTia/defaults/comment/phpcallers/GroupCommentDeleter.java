/*
 * Posts a delete for one comment id to /comment/comment_group_deleter.php and reports the result
 * through a DeleteHandler. It follows the same steps as CommentDeleter, but uses its own endpoint,
 * GroupResponseInterceptor and GroupDeleteCallback. A GroupDeleteRequest builds the '|'-joined
 * payload, encodes it as URL-safe Base64 and enqueues the call. The outer handler must be set
 * before run, since the catch below and the callback both read it through owner.
 */
package com.GalvoTia.defaults.comment.phpcallers;

import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import app.comment.DeleteHandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.GalvoTia.defaults.phpcallers.ResponseHolder;

import config.AppConfig;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class GroupCommentDeleter {
    public DeleteHandler handler;
    public String toastMessage;

    public interface GroupDeleteApi {
        @FormUrlEncoded
        @POST("/comment/comment_group_deleter.php")
        Call<ResponseHolder> postData(
                @Field("data") String data
        );
    }

    /**
     * Holds one request's arguments. Being inner, each instance is bound to the
     * GroupCommentDeleter that made it, which the callback reaches through owner.
     */
    public final class GroupDeleteRequest implements Runnable {
        public final String appKey;
        public final String uid;
        public final String commentId;
        // enclosing deleter, read by the callback
        final GroupCommentDeleter owner = GroupCommentDeleter.this;

        public GroupDeleteRequest(String appKey, String uid, String commentId) {
            this.appKey = appKey;
            this.uid = uid;
            this.commentId = commentId;
        }

        @Override
        public final void run() {
            // The order is appKey|commentId|uid, unlike the constructor order, e.g. "u1|c9|p3".
            // Ids must not contain '|'.
            String deleteData = appKey+"|"+commentId+"|"+uid;
            byte[] data = new byte[0];
            try {
                data = deleteData.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            // The URL_SAFE and NO_WRAP flags give a single-line value without '+' or '/', ready
            // for a form field.
            String encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);

            GroupResponseInterceptor interceptor = new GroupResponseInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            OkHttpClient client = builder.build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            // Lenient mode lets Gson read replies that are not strict JSON into ResponseHolder.
            Gson gson = gsonBuilder.create();

            Retrofit retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(client)
                            .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                            .build();
            GroupDeleteApi api = retrofit.create(GroupDeleteApi.class);
            // The call is asynchronous, and GroupDeleteCallback handles the reply. Only an
            // exception while enqueueing reaches this catch, which sends "ERROR" under "data".
            try {
                api.postData(encoded)
                        .enqueue(new GroupDeleteCallback(this));
            } catch (Exception e) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("data","ERROR");
                msg.setData(b);
                handler.sendMessage(msg);
            }
        }
    }

}
