/*
 * Posts a set of string values to a remote endpoint and stores two boolean preference flags from
 * the reply. A FlagSyncTask is built from three string parts and runs on whatever thread executes
 * it. It joins those parts with the outer instance's appId and apiKey, Base64-encodes the result
 * and posts it as one form field through a Retrofit service. The JSON reply is parsed into
 * ResponseData, whose two fields decide the FORCEADSREMOVAL and B flags in PrefsHolder. appId and
 * apiKey are read when the task runs, so they must be set on the outer object before then.
 */
package com.GalvoTia.defaults.phpcallers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.AppConfig;
import config.PrefsHolder;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class FlagSyncClient {

    public String appId;
    public String apiKey;

    public final class FlagSyncTask implements Runnable{

        public final String firstPart;
        public final String secondPart;
        public final String thirdPart;

        public FlagSyncTask(String fp,String sp,String tp){

            firstPart = fp;
            secondPart = sp;
            thirdPart = tp;

        }

        @Override
        public final void run() {

            // The order is second part, first part, third part, then appId and apiKey, separated
            // by pipes. For example, parts a, b and c with id X and key K give b|a|c|X|K. A null
            // field appears as the text null.
            String data = secondPart + "|" + firstPart + "|" + thirdPart + "|" + appId + "|" + apiKey;

            byte[] encodedb = new byte[0];

            try{

                encodedb = data.getBytes(StandardCharsets.UTF_8);
            }
            catch (Exception ignored){ }

            // URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the output on one line, so it
            // fits a single form field.
            String encodedData = Base64.encodeToString(encodedb,Base64.URL_SAFE | Base64.NO_WRAP);

            // The base URL is the configured scheme and domain with .com appended. The service
            // path is absolute, so it sits directly under this host.
            String myUrl = AppConfig.settings.scheme + "://" + AppConfig.settings.domain +".com";
            Retrofit retrofit = (new Retrofit.Builder()).baseUrl(myUrl).build();

            FlagSyncService flagSyncService = retrofit.create(FlagSyncService.class);

            try{

                Call<ResponseBody> call = flagSyncService.postData(encodedData);

                // execute() blocks until the reply arrives, so the task has to run off the Android
                // main thread. Any network, parsing or null-body exception ends in the catch
                // below.
                Response<ResponseBody> response = call.execute();

                String rawData = response.body().string();

                Gson jc = new Gson();

                ResponseData rd = jc.fromJson(rawData, TypeToken.get(ResponseData.class));

                // Each flag becomes true only for the exact string OK. A missing response field
                // throws before either flag is written. A missing b field throws after
                // FORCEADSREMOVAL is already stored.
                if(rd != null){

                    if(rd.response.equals("OK"))
                        PrefsHolder.putBoolean("FORCEADSREMOVAL",true);
                    else
                        PrefsHolder.putBoolean("FORCEADSREMOVAL",false);

                    if(rd.status.equals("OK"))
                        PrefsHolder.putBoolean("B",true);
                    else
                        PrefsHolder.putBoolean("B",false);
                }

            }
            catch (Exception e){  }
        }

    }

    /**
     * A Retrofit interface with one form-encoded POST that sends the encoded string in a field
     * named data.
     */
    public interface FlagSyncService {
        @FormUrlEncoded
        @POST("/deprem/idwriterbver.php")
        Call<ResponseBody> postData(@Field("data") String data);
    }

}
