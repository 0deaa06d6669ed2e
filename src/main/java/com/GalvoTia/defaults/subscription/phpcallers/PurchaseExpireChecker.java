/*
 * Asks the server which of the user's subscription purchases are still active. The constructor
 * snapshots the insert code and package name from settings and preferences. ExpireCheckTask must
 * run off the main thread because its HTTP call blocks. It sends every purchase token as
 * Base64-encoded JSON, parses the reply into SubscriptionEntry objects, stores them by token in
 * the caller's map and reports through resultHandler whether any entry is active.
 */
package com.GalvoTia.defaults.subscription.phpcallers;

import android.os.Handler;
import android.util.Base64;

import com.GalvoTia.defaults.subscription.SubscriptionEntry;
import com.android.billingclient.api.Purchase;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import config.AppConfig;
import config.PrefsHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.google.gson.reflect.TypeToken;

public final class PurchaseExpireChecker {

    public final List<Purchase> purchases;
    /**
     * The caller owns this map and the task fills it in place. A token the server repeats
     * overwrites its earlier entry, and old entries are never removed here.
     */
    public final HashMap<String, SubscriptionEntry> subscriptionsByToken;
    public final String insertCode;
    public final String packageName;
    public final Handler resultHandler;
    /**
     * May be null; when set it receives code 5 after resultHandler has been told the outcome, by
     * which time the map is filled.
     */
    public final Handler doneHandler;

    public PurchaseExpireChecker(final List<Purchase> purchases, final Handler resultHandler, final HashMap<String, SubscriptionEntry> subsByToken, final Handler selectorDoneHandler) {
        insertCode = AppConfig.settings.insertCode;
        PrefsHolder.prefs.getString("UID", "");
        packageName = PrefsHolder.prefs.getString("packagename", "");

        this.purchases = purchases;
        this.resultHandler = resultHandler;
        this.subscriptionsByToken = subsByToken;
        this.doneHandler = selectorDoneHandler;
    }

    public final class ExpireCheckTask implements java.lang.Runnable {
        @Override
        public final void run() {
            List<Purchase> purchaseList = purchases;
            final Handler resultHandler = PurchaseExpireChecker.this.resultHandler;

            // With no purchases, nothing is sent to the server and the expired result is reported
            // at once.
            if (purchaseList.size() > 0) {
                JsonObject dataObject = new JsonObject();
                JsonObject jsonPart;
                try {
                    dataObject.addProperty("insertcode", insertCode);
                    dataObject.addProperty("package", packageName);

                    JsonArray jsonArray = new JsonArray();

                    for (Purchase purchase : purchaseList) {
                        jsonPart = new JsonObject();
                        jsonPart.addProperty("token", purchase.getPurchaseToken());
                        jsonArray.add(jsonPart);
                    }

                    // Only tokens are sent, e.g. two purchases give items
                    // [{"token":"a"},{"token":"b"}] alongside insertcode and package.
                    dataObject.add("items", jsonArray);
                } catch (Exception exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    return;
                }

                String encodedString;
                String dataToPost = dataObject.toString();

                byte[] encodeBytes;

                try {
                    encodeBytes = dataToPost.getBytes(StandardCharsets.UTF_8);
                }
                catch (Exception exception) {
                    return;
                }

                // Flags 10 combine Base64.URL_SAFE and NO_WRAP: one line using - and _ in place of
                // + and /, which the server must decode with the same alphabet.
                encodedString = Base64.encodeToString(encodeBytes, 10);

                // No converter is added, so the service can only return a raw ResponseBody.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.settings.scheme + "://" +
                                AppConfig.settings.domain +
                                ".com")
                        .build();

                final ExpireSelectorService service = retrofit.create(ExpireSelectorService.class);

                Response<ResponseBody> response;
                try {
                    // execute blocks until the reply arrives. A network failure returns silently,
                    // with no message to either handler.
                    response = service.postExpireSelector(encodedString).execute();
                } catch (Exception e) {
                    return;
                }

                Gson serializer = new Gson();

                SubscriptionEntry[] entries;

                try {
                    // body() is null for a non-success status, so that case throws here and is
                    // recorded like malformed JSON; neither handler hears of it.
                    entries = serializer.fromJson(response.body().string(), TypeToken.get(SubscriptionEntry[].class));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    return;
                }

                Calendar c = Calendar.getInstance();
                // expiryTime is compared directly against this epoch-millisecond value, so the
                // server must send the same unit.
                long timeMillis = c.getTimeInMillis();

                // An empty reply array sends nothing at all, neither a result nor the done signal.
                if (entries.length > 0) {

                    boolean isValid = false;

                    for (SubscriptionEntry entry : entries) {
                        // One qualifying entry is enough. With entry A (r=0, c=0, e=now+1000) and
                        // entry B (e=now-1000), isValid ends true and code 2 is sent. The loop
                        // does not stop at a match, so every entry reaches the map.
                        if (entry.getType() == 0 && entry.getStatus() == 0 && entry.getExpiryTime() >= timeMillis) {
                            isValid = true;
                        }

                        subscriptionsByToken.put(entry.getToken(), entry);
                    }

                    if (!isValid) {
                        // Subscriptions expired.
                        resultHandler.sendEmptyMessage(1);
                    } else {
                        // Subscriptions Active.
                        resultHandler.sendEmptyMessage(2);
                    }

                    if (doneHandler != null) {
                        doneHandler.sendEmptyMessage(5);
                    }
                }
            } else {
                // Subscriptions expired.
                resultHandler.sendEmptyMessage(1);
            }
        }
    }

    public interface ExpireSelectorService {
        @FormUrlEncoded
        @POST("/purchase/purchase_expire_selector.php")
        Call<ResponseBody> postExpireSelector(@Field("data") String data);
    }
}
