/*
 * Posts the user's subscription purchases to the server's purchase-writer endpoint on a background
 * thread. The constructor snapshots the insert code, UID and package name from settings and
 * preferences. startWriting hands these and the purchase list to a PurchaseWriteTask running on a
 * new Thread. The task builds one JSON item per purchase with product ID, token, signature,
 * purchase time and computed start and expiry dates. It Base64-encodes the whole object, posts it
 * and then sends resultCode to handler.
 */
package com.GalvoTia.defaults.subscription.phpcallers;

import android.os.Handler;
import android.util.Base64;

import com.GalvoTia.defaults.subscription.MessageHandler;
import com.android.billingclient.api.Purchase;

import config.AppConfig;
import config.PrefsHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class PurchaseWriter {

    public List<Purchase> purchases;
    public Handler handler;
    public int resultCode;
    public String insertCode;
    public String uuid;
    public String packageName;

    /**
     * The raw List is stored unchecked as List<Purchase>. A non-Purchase element only fails inside
     * the task's loop, where the ClassCastException is caught and recorded.
     */
    public PurchaseWriter(final List purchases, MessageHandler handler, int resultCode) {
        insertCode = AppConfig.settings.insertCode;
        uuid = PrefsHolder.prefs.getString("UID", "");
        packageName = PrefsHolder.prefs.getString("packagename", "");

        this.purchases = purchases;
        this.handler = handler;
        this.resultCode = resultCode;
    }

    /**
     * Leaves every field null or zero, so startWriting would fail on the null purchase list; the
     * three-argument constructor is the usable one.
     */
    public PurchaseWriter() {
    }

    /**
     * Keeps its own copies of the request fields, but reads handler and resultCode from the
     * enclosing PurchaseWriter after the post. Changes to those two fields before then take
     * effect.
     */
    public final class PurchaseWriteTask implements Runnable {

        public final List<Purchase> purchases;
        public final String insertCode;
        public final String uuid;
        public final String packageName;

        public PurchaseWriteTask(final String insertCode, final String uuid, final String packageName, final List<Purchase> purchases) {
            this.uuid = uuid;
            this.packageName = packageName;
            this.insertCode = insertCode;
            this.purchases = purchases;
        }

        @Override
        public final void run() {
            JsonObject dataObject = new JsonObject();
            JsonObject jsonPart;

            try {
                dataObject.addProperty("insertcode", insertCode);
                dataObject.addProperty( "uuid", uuid);
                dataObject.addProperty("package", this.packageName);

                JsonArray jsonArray = new JsonArray();

                for (Purchase purchase : purchases) {

                    Calendar expireDateCal;

                    // Only the first product ID of each purchase decides the term. An empty ID
                    // list throws here, and the catch below abandons the whole batch.
                    switch (purchase.getSkus().get(0)) {
                        case "subs_1_month":
                            expireDateCal = Calendar.getInstance();
                            expireDateCal.setTimeInMillis(purchase.getPurchaseTime());
                            // Calendar.add clamps to the month's last day, so a one-month purchase
                            // made on the 31st, followed by a 30-day month, expires on the 30th.
                            expireDateCal.add(Calendar.MONTH, 1);
                            break;
                        case "subs_3_month":
                            expireDateCal = Calendar.getInstance();
                            expireDateCal.setTimeInMillis(purchase.getPurchaseTime());
                            expireDateCal.add(Calendar.MONTH, 3);
                            break;
                        case "subs_6_month":
                            expireDateCal = Calendar.getInstance();
                            expireDateCal.setTimeInMillis(purchase.getPurchaseTime());
                            expireDateCal.add(Calendar.MONTH, 6);
                            break;
                        case "subs_12_month":
                            expireDateCal = Calendar.getInstance();
                            expireDateCal.setTimeInMillis(purchase.getPurchaseTime());
                            expireDateCal.add(Calendar.MONTH, 12);
                            break;
                        default:
                            // Unknown products expire at their purchase time
                            expireDateCal = Calendar.getInstance();
                            expireDateCal.setTimeInMillis(purchase.getPurchaseTime());
                            expireDateCal.add(Calendar.MONTH, 0);
                            break;
                    }

                    jsonPart = new JsonObject();
                    jsonPart.addProperty("sku", purchase.getSkus().get(0));
                    jsonPart.addProperty("token", purchase.getPurchaseToken());
                    // purchasetime stays a raw epoch-millisecond number, while starttime and
                    // expiretime below carry the same instant and the expiry as text.
                    jsonPart.add("purchasetime", new JsonPrimitive(purchase.getPurchaseTime()));
                    jsonPart.addProperty("signature", purchase.getSignature());

                    // Formatted in the device's default time zone, so starttime and expiretime are
                    // local clock times, not UTC.
                    DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(purchase.getPurchaseTime());
                    jsonPart.addProperty("starttime", dateFormat.format(calendar.getTime()));

                    jsonPart.addProperty("expiretime", dateFormat.format(expireDateCal.getTime()));

                    jsonArray.add(jsonPart);
                }

                dataObject.add("items", jsonArray);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
                return;
            }

            String encodedString;
            String dataToPost = dataObject.toString();
            // Starts as an empty array so the variable is definitely assigned after the try.
            byte[] utf8 = new byte[0];

            try {
                utf8 = dataToPost.getBytes(StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }

            // Flags 10 are URL_SAFE plus NO_WRAP, the same encoding PurchaseExpireChecker uses.
            encodedString = Base64.encodeToString(utf8, 10);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.settings.scheme + "://" +
                            AppConfig.settings.domain +
                            ".com")
                    .build();

            final PurchaseWriterService service = retrofit.create(PurchaseWriterService.class);

            try {
                // The response is never read, so any HTTP status counts as done and handler gets
                // resultCode. Only an exception from execute, such as a network failure, skips the
                // message.
                service.postPurchase(encodedString).execute();
                if (handler != null) {
                    handler.sendEmptyMessage(resultCode);
                }
            } catch (Exception e) {
            }
        }
    }

    public final void startWriting() {
        // An empty list starts no thread, so handler never receives resultCode in that case.
        if (purchases.size() > 0) {
            PurchaseWriteTask purchaseWriteTask = new PurchaseWriteTask(insertCode, uuid, packageName, purchases);
            // Each call gets its own unpooled thread, so overlapping calls post concurrently.
            Thread t = new Thread(purchaseWriteTask);
            t.start();
        }
    }

    public interface PurchaseWriterService {
        @FormUrlEncoded
        @POST("/purchase/purchase_writer.php")
        Call<ResponseBody> postPurchase(@Field("data") String data);
    }
}
