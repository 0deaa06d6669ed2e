/*
 * Handles the result of a purchase acknowledgement for the MainActivity in target. It makes sure
 * it runs on the main thread, then shows a success toast and removes the ads, or shows an error
 * toast. The kind field is stored but never read.
 */
package com.GalvoTia.ipaddresslocation;

import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The MainActivity's acknowledgement callback (kind 0): shows the result and removes the ads.
 */
public final class MultiPurposeCallback implements 
    AcknowledgePurchaseResponseListener {

    public final int kind;
    public final Object target;

    public MultiPurposeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainActivity activity = (MainActivity) this.target;
        // Play Billing answers on its own thread; the toasts and the ads need the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same call is re-posted to the UI thread with the same result, and the early
            // return stops this background run from touching views.
            activity.runOnUiThread(() -> onAcknowledgePurchaseResponse(billingResult));
            return;
        }
        BillingResult billingResult1 = billingResult;
        MainActivity inst = MainActivity.instance;
        // Code 0 is BillingResponseCode.OK. Every other code, including a user cancel or a service
        // error, takes the error toast and keeps the ads.
        if (billingResult1.getResponseCode() == 0) {
            Toasty.success(activity.mainActivity, activity.getString(R.string.subscribesuccessful)).show();
            activity.removeAds();
        } else {
            Toasty.error(activity.mainActivity, activity.getString(R.string.subscribenotsuccessful)).show();
        }
    }
}
