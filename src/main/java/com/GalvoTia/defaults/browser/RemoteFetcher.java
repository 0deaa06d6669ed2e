/*
 * Sends a query to the backend over Retrofit and hands any non-empty reply to the activity's UI
 * handler. FetchTask.run joins query and payload with "|", encodes the UTF-8 bytes as URL-safe
 * Base64 without line breaks, and POSTs them as the form field data. The call blocks on network
 * I/O, so it must run off the main thread, and handler must be set first.
 */
package com.GalvoTia.defaults.browser;

import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import config.AppConfig;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class RemoteFetcher {
    /**
     * Set by the caller. FetchTask reads it only when a reply arrives.
     */
    public BActivity.UiHandler handler;

    public interface BackendApi {
        @FormUrlEncoded @POST("/newsbt/getb.php")
        Call<ResponseBody> postData(@Field("data") String data);
    }

    /**
     * A non-static inner class, so each task reaches the handler of its enclosing RemoteFetcher.
     */
    public final class FetchTask implements Runnable {
        public final String query;
        public final String payload;

        public FetchTask(String query, String payload) {
            this.query = query;
            this.payload = payload;
        }

        @Override
        public void run() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConfig.settings.scheme + "://" + AppConfig.settings.domain + ".com").build();
            BackendApi api = retrofit.create(BackendApi.class);
            String raw = query + "|" + payload;
            // If the conversion throws, this stays empty and an empty data field is posted.
            byte[] encoded = new byte[0];
            try {
                encoded = raw.getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            String encodedData = Base64.encodeToString(encoded, Base64.URL_SAFE | Base64.NO_WRAP);
            String result = "";
            try {
                // execute() blocks until the reply arrives. A network error is recorded to
                // Crashlytics and ends the task without sending a message.
                Response<ResponseBody> response = api.postData(encodedData).execute();
                if (response.body() != null) {
                    result = response.body().string();
                }
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                return;
            }
            // An empty or whitespace-only reply, including a missing body, sends nothing.
            // Otherwise the raw reply goes in "data", with "result" ending as true.
            if (result.trim().length() > 0) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putBoolean("result", false);
                bundle.putString("data", result);
                bundle.putBoolean("result", true);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }
}
