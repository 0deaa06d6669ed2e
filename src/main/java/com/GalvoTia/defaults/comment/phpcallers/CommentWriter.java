/*
 * Posts a new comment to /comment/comment_writer.php and reports the result to a Handler. The
 * constructor stores eight payload values plus the handler and a toast text. send copies the
 * payload into a WriteRequest and runs it on a new thread. The request joins the values with '|',
 * encodes them as URL-safe Base64 in one form field and enqueues the call. WriteCallback then
 * turns the reply into a handler message.
 */
package com.GalvoTia.defaults.comment.phpcallers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.GalvoTia.defaults.phpcallers.ResponseHolder;

import config.AppConfig;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The fields are final, so a given writer sends the same comment on every send; a different
 * comment needs a new CommentWriter.
 */
public final class CommentWriter {
    public final String appKey;
    public final String uid;
    public final String author;
    public final String commentText;
    public final String subjectFlag;
    public final String parentId;
    public final String packageName;
    public final String platform;
    public final Handler handler;
    public final String toastMessage;

    public interface CommentWriteApi {
        @FormUrlEncoded
        @POST("/comment/comment_writer.php")
        Call<ResponseHolder> postData(
                @Field("data") String data
        );
    }

    public final class WriteRequest implements Runnable {
        public final String appKey;
        public final String uid;
        public final String author;
        /**
         * Not final because run rewrites it, and WriteCallback later puts the rewritten text into
         * its success message.
         */
        public String commentText;
        public final String subjectFlag;
        public final String parentId;
        public final String packageName;
        public final String platform;
        // enclosing writer, read by the callback
        final CommentWriter owner = CommentWriter.this;

        public WriteRequest(String appKey,
                     String uid,
                     String author,
                     String commentText,
                     String subjectFlag,
                     String parentId,
                     String packageName,
                     String platform) {
            this.appKey = appKey;
            this.uid = uid;
            this.author = author;
            this.commentText = commentText;
            this.subjectFlag = subjectFlag;
            this.parentId = parentId;
            this.packageName = packageName;
            this.platform = platform;
        }

        @Override
        public final void run() {
            // '|' separates the fields of the payload, so it is replaced in the comment text; for
            // example "a|b" becomes "a/b". The other seven values are joined as given and must not
            // contain '|', or the field count changes.
            commentText =  commentText.replace("|","/");

            // The field order is fixed as appKey, uid, author, commentText, subjectFlag, parentId,
            // packageName, platform, for example "k|u|a|hi|s|p|pkg|pf".
            String writeData = appKey+"|"+
                    uid+"|"+
                    author+"|"+
                    commentText+"|"+
                    subjectFlag+"|"+
                    parentId+"|"+
                    packageName+"|"+
                    platform;
            byte[] data = new byte[0];
            try {
                data = writeData.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
            // URL_SAFE and NO_WRAP keep the encoded text on one line, with no '+' or '/'.
            String encoded = Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);

            WriterInterceptor interceptor = new WriterInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            OkHttpClient client = builder.build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient Gson accepts replies that are not strict JSON when it builds ResponseHolder.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();

            Retrofit retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(client)
                            .baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com")
                            .build();
            CommentWriteApi api = retrofit.create(CommentWriteApi.class);
            // The reply arrives later in WriteCallback. This catch covers only an exception thrown
            // while enqueueing, which is reported as "ERROR".
            try {
                api.postData(encoded)
                        .enqueue(new WriteCallback(this));
            } catch (Exception e) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("data","ERROR");
                msg.setData(b);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Stores everything send needs. The handler receives every result message.
     */
    public CommentWriter(String appKey,
                         String uid,
                         String author,
                         String commentText,
                         String subjectFlag,
                         String parentId,
                         String packageName,
                         String platform, Handler handler, String toastMessage){
        this.appKey = appKey;
        this.uid = uid;
        this.author = author;
        this.commentText = commentText;
        this.subjectFlag = subjectFlag;
        this.parentId = parentId;
        this.packageName = packageName;
        this.platform = platform;

        this.handler = handler;
        this.toastMessage = toastMessage;
    }
    /**
     * Returns at once. The result reaches handler later, on the thread that handler's looper runs
     * on.
     */
    public final void send(){
        WriteRequest req = new WriteRequest(appKey,
                uid,
                author,
                commentText,
                subjectFlag,
                parentId,
                packageName,
                platform);

        // A fresh thread per call keeps the request work off the caller's thread. Calling send
        // twice posts the comment twice.
        Thread t = new Thread(req);
        t.start();
    }
}
