/*
 * Deletes one comment on the server by POSTing a single form field to
 * /comment/comment_deleter.php. A DeleteRequest joins the app key, comment id and uid with '|',
 * encodes them as URL-safe Base64 and enqueues the call. DeleteCallback then reports the reply to
 * the handler. The outer handler must be set before run, because both the catch below and the
 * callback read it through owner; toastMessage is passed on as the success text.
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

public final class CommentDeleter {
    public DeleteHandler handler;
    public String toastMessage;

    public interface CommentDeleteApi {
        @FormUrlEncoded
        @POST("/comment/comment_deleter.php")
        Call<ResponseHolder> postData(
                @Field("data") String data
        );
    }

    /**
     * Holds one delete's arguments. As an inner class, each instance is bound to the
     * CommentDeleter that created it.
     */
    public final class DeleteRequest implements Runnable {
        public final String appKey;
        public final String uid;
        public final String commentId;
        // enclosing deleter, read by the callback
        final CommentDeleter owner = CommentDeleter.this;

        public DeleteRequest(String appKey, String uid, String commentId) {
            this.appKey = appKey;
            this.uid = uid;
            this.commentId = commentId;
        }

        @Override
        public final void run() {
            // The order is appKey|commentId|uid, which differs from the constructor order, e.g.
            // "u1|c9|p3". Ids must not contain '|'.
            String deleteData = appKey+"|"+commentId+"|"+uid;
            byte[] data = new byte[0];
            try {
                data = deleteData.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP drops line breaks, so
            // the value travels as one plain form field.
            String encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);

            ResponseInterceptor interceptor = new ResponseInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            OkHttpClient client = builder.build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient parsing lets Gson accept replies that are not strict JSON when it fills
            // ResponseHolder.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();

            Retrofit retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(client)
                            .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                            .build();
            CommentDeleteApi api = retrofit.create(CommentDeleteApi.class);
            // enqueue returns at once and DeleteCallback runs later. Only an exception thrown
            // while enqueueing lands here, and it sends the same "ERROR" message as the callback's
            // failure paths.
            try {
                api.postData(encoded)
                        .enqueue(new DeleteCallback(this));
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
