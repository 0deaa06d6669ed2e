package com.GalvoTia.ipaddresslocation;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.applovin.impl.s4_2;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.util.fi.Predicate;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Implements several callback interfaces. target and kind determine which casts are valid, so each
 * instance fills only one role.
 */
public final class MultiPurposeCallback implements 
    AcknowledgePurchaseResponseListener,
    s4_2.b_2,
    com.applovin.impl.sdk.c_2.b_2,
    Predicate,
    Request.Body,
    rf.d_2,
    rf.b_2 {

    public final int kind;
    public final Object target;

    public MultiPurposeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(com.applovin.impl.sdk.c_2.a_2 event) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.target, event);
    }

    @Override
    public void accept(Object o) {
        final Throwable it = (Throwable) o;
        ob.y0_2 holder = (ob.y0_2) this.target;
        holder.getClass();
        holder.c = (mf.i<ob.v0_2>) (mf.i) yf.d_2.a;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainActivity activity = (MainActivity) this.target;
        BillingResult billingResult1 = billingResult;
        MainActivity inst = MainActivity.instance;
        // Response code 0 is BillingResponseCode.OK. Ads are released only in that case.
        if (billingResult1.getResponseCode() == 0) {
            Toasty.success(activity.mainActivity, activity.getString(R.string.subscribesuccessful)).show();
            activity.releaseAds();
        } else {
            Toasty.error(activity.mainActivity, activity.getString(R.string.subscribenotsuccessful)).show();
        }
    }

    @Override
    public boolean test(Object o) {
        // Kind 3 passes the check to BannerCsmAdLoader. Any other kind treats the argument as a
        // campaign and keeps it while it is unexpired.
        switch (this.kind) {
            case 3:
                return BannerCsmAdLoader.b((String) this.target, (SMABannerNetworkEvent) o);
            default: {
                final yc.e_2 campaign = (yc.e_2) o;
                ob.f_2 handler = (ob.f_2) this.target;
                handler.getClass();
                long expiry = campaign.w();
                long timeNow = handler.c.a();
                File cacheFile = new File(handler.b.getApplicationContext().getFilesDir(),
                        "fiam_eligible_campaigns_cache_file");

                // An expiry of 0 means no end time. Such a campaign is kept if the cache file is
                // missing or was modified under a day ago. For example, modified at t means valid
                // until t + 86,400,000 ms.
                if (expiry == 0) {
                    if (!cacheFile.exists()) {
                        return true;
                    }
                    long fileModified = cacheFile.lastModified();
                    long cacheValidUntil = fileModified + TimeUnit.DAYS.toMillis(1L); // 1 day in millis
                    if (timeNow < cacheValidUntil) {
                        return true;
                    }
                } else if (timeNow < expiry) {
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        LoggingInterceptor.a((byte[]) this.target, outputStream);
    }

    @Override
    public void a(boolean bl, Object obj1, Object obj2) {
        s4_2.c((Runnable) this.target, bl, obj1, obj2);
    }
}
