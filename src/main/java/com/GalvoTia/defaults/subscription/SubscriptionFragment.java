/*
 * An Activity that lists purchasable subscriptions, handles purchase results, and shows or removes
 * a banner ad. onCreate wires the views, builds a SubscriptionAdapter with itself in all three
 * roles, and loads ads. It then shows the spinner and starts a billing connection on a background
 * thread, whose setup result goes to BillingSetupListener. Updated purchases are acknowledged. The
 * subscription purchase list is then re-queried into the shared AppConfig.billingData and passed
 * to PurchaseWriter, together with messageHandler and code 3. Several PrefsHolder flags drive ad
 * state, and the adapter and message handler also call loadAds and destroyAds.
 */
package com.GalvoTia.defaults.subscription;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.defaults.subscription.phpcallers.PurchaseWriter;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerView;

import config.AppConfig;
import config.PrefsHolder;
import utils.AppUtils;

import java.util.List;

public class SubscriptionFragment extends Activity implements SubscriptionAdapter.SubscriptionListener
        , PurchasesUpdatedListener, SubscriptionCallback {

    /**
     * After onCreate, listener, adapterCallback and context all point at this activity. They fill
     * the three constructor roles of SubscriptionAdapter.
     */
    public SubscriptionFragment listener;
    public SubscriptionFragment adapterCallback;

    public LinearLayout adContainer;
    public AdView adView;

    public BannerView smaatoBanner;

    /**
     * Assigned on the background thread started in onCreate, so it is null until that thread runs.
     * acknowledgePurchase uses this field, while onPurchasesUpdated queries through the client in
     * AppConfig.billingData.
     */
    public BillingClient billingClient;
    public SubscriptionFragment context;
    public TextView termsText;
    public TextView notAvailableText;
    public ListView subscriptionList;
    public SpinKitView loadingView;
    public Button closeButton;
    public SubscriptionAdapter subscriptionAdapter;

    public AcknowledgeListener acknowledgeListener;

    /**
     * Created during construction, so it is bound to the main thread's looper before onCreate
     * runs.
     */
    public final MessageHandler messageHandler = new MessageHandler(this);

    @Override
    public final void onCreate(Bundle b) {

        super.onCreate(b);

        context = this;

        listener = this;

        adapterCallback = this;

        setContentView(R.layout.fragment_subscription_list);

        termsText = findViewById(R.id.terms);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            SubscriptionUtils.setJustified(termsText);

        }

        Button showTermsButton = findViewById(R.id.show_terms);

        showTermsButton.setOnClickListener(new ShowContentClickListener(this,showTermsButton));
        termsText.setOnClickListener(new HideContentClickListener(this,showTermsButton));

        subscriptionList = findViewById(R.id.list);
        adContainer = findViewById(R.id.adView);
        loadingView = findViewById(R.id.spin_kit);
        // INVISIBLE hides the spinner but keeps its layout space. It is shown again just before
        // the billing connection starts, and MessageHandler hides it on its completion codes.
        loadingView.setVisibility(View.INVISIBLE);

        closeButton = findViewById(R.id.closebutton);
        notAvailableText = findViewById(R.id.not_available);

        closeButton.setOnClickListener(new CloseClickListener(this));

        EditText uuidTxt = findViewById(R.id.uuid);
        // Shows the stored UID preference, or an empty field when none is saved.
        uuidTxt.setText(PrefsHolder.prefs.getString("UID", ""));

        TextView textView3 = findViewById(R.id.textView3);

        textView3.setOnClickListener(new FillUidClickListener(uuidTxt));

        // With SUBSCRIPTION false, the adapter is still created and attached; only the list is
        // hidden, so billing results can still fill it.
        boolean subscriptionEnabled = PrefsHolder.getBoolean("SUBSCRIPTION",true);
        subscriptionAdapter = new SubscriptionAdapter(context,listener,adapterCallback);
        subscriptionList.setAdapter(subscriptionAdapter);
        if(!subscriptionEnabled)
            subscriptionList.setVisibility(View.GONE);

        // Ads load before any purchase state is known. The adapter's ads-state handler later turns
        // them off or back on.
        loadAds();

        loadingView.setVisibility(View.VISIBLE);

        acknowledgeListener = new AcknowledgeListener(this);

        (new Thread() {

            @Override
            public final void run() {

                // Establish connection to billing client

                billingClient = BillingClient.newBuilder(context)
                        .setListener(SubscriptionFragment.this)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build();

                // The connection outcome goes to BillingSetupListener. This activity was
                // registered as the purchases-updated listener, so later purchase results arrive
                // in onPurchasesUpdated.
                billingClient.startConnection(new BillingSetupListener(SubscriptionFragment.this));

            }

        }).start();

    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are sent, so pending
     * ones are skipped. The result goes to acknowledgeListener. This uses the activity's own
     * billingClient, so it needs the background setup to have assigned it.
     */
    public final void acknowledgePurchase(Purchase p) {

        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged()) {

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams,acknowledgeListener);

        }

    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only an OK result is handled, and any other response code changes nothing. In that case
        // the purchases list is iterated directly, so it must not be null.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            for (Purchase purchase : purchases) {

                if(!purchase.isAcknowledged()){

                    acknowledgePurchase(purchase);

                }

            }

            // A local copy of the handler for the anonymous callback below to capture.
            final MessageHandler messageHandler = this.messageHandler;

            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();

            // The re-query goes through the shared client in AppConfig.billingData, not this
            // activity's field, and asks only for subscription purchases.
            AppConfig.billingData.billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                @Override
                public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                        BillingDataHolder billingData = AppConfig.billingData;

                        // The shared list is cleared and refilled in place. Anything holding that
                        // same list object, such as the adapter after refreshPurchases, sees the
                        // new contents.
                        billingData.purchaseList.clear();

                        billingData.purchaseList.addAll(list);

                        // On code 3, MessageHandler refreshes purchases without touching the
                        // spinner.
                        PurchaseWriter purchaseWriter = new PurchaseWriter(list,messageHandler,3);

                        purchaseWriter.startWriting();

                    }

                }
            });

        }

    }

    /**
     * A banner is added only when all of these hold: adsRemoved returns false, FORCEADSREMOVAL is
     * false (default false), ENABLEADS and ADMOB are true (both default true), and the container
     * exists and is empty. If ADMOB is false instead, any existing banners are hidden and
     * destroyed.
     */
    public final void loadAds(){

        if(!AppUtils.adsRemoved()) {

            if(!PrefsHolder.getBoolean("FORCEADSREMOVAL",false)){

                if(PrefsHolder.getBoolean("ENABLEADS",true)){

                    if(PrefsHolder.getBoolean("ADMOB",true)){

                        // The empty-container check keeps repeated calls, such as the reload on
                        // the adapter's code 1, from stacking a second banner.
                        if (adContainer != null && adContainer.getChildCount() < 1) {

                            // ADMOB_TYPE chooses the ad network, and any value other than smaato
                            // or admob adds nothing.
                            final String adType = PrefsHolder.prefs.getString("ADMOB_TYPE", "admob");

                            switch (adType) {

                                case "smaato": {

                                    // Instantiate a BannerView.

                                    smaatoBanner = new BannerView(context);

                                    final String adSpaceId = getString(R.string.smaato_ads);

                                    smaatoBanner.loadAd(adSpaceId, BannerAdSize.XX_LARGE_320x50);

                                    smaatoBanner.setEventListener(new AdEventListener());

                                    adContainer.addView(smaatoBanner);

                                    break;

                                }

                                case "admob": {

                                    adView = new AdView(context);
                                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                                    AdRequest adRequest = adRequestBuilder.build();

                                    Display display = getWindowManager().getDefaultDisplay();
                                    DisplayMetrics outMetrics = new DisplayMetrics();
                                    display.getMetrics(outMetrics);

                                    float widthDpi = outMetrics.widthPixels;
                                    float density = outMetrics.density;

                                    // The pixel width divided by the density gives the width in
                                    // dp, truncated to an int. For example, 1080 pixels at density
                                    // 2.75 gives 392, which is what the adaptive banner size
                                    // expects.
                                    int adWidth = (int) (widthDpi / density);

                                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

                                    adView.setAdSize(adSize);

                                    adContainer.addView(adView);

                                    adView.loadAd(adRequest);
                                    adView.setAdListener(new AdListener() {

                                        @Override
                                        public final void onAdLoaded() {

                                            super.onAdLoaded();

                                            // adView is checked again because destroyAds may have
                                            // set it to null before the ad finished loading.
                                            if (adView != null) {

                                                adView.setVisibility(View.VISIBLE);

                                            }

                                        }

                                    });

                                    break;
                                }

                            }

                        }
                    }
                    else {

                        // This branch only hides and destroys the banners. It leaves the fields
                        // set and the views in the container, so a later loadAds sees a non-empty
                        // container and adds nothing.
                        if(adView != null) {

                            adView.setVisibility(View.GONE);
                            adView.destroy();

                        }

                        if(smaatoBanner != null){

                            smaatoBanner.setVisibility(View.GONE);
                            smaatoBanner.destroy();

                        }
                    }
                }
            }

        }

    }

    /**
     * Destroys both banner types and nulls their fields, so the ad listener and loadAds treat them
     * as gone. It also empties the container so a later loadAds can add a new banner.
     */
    public final void destroyAds(){

        if (adView != null) {

            adView.destroy();

            adView = null;

        }

        if(smaatoBanner != null){

            smaatoBanner.destroy();

            smaatoBanner = null;

        }

        if(adContainer != null && adContainer.getChildCount() > 0){

            adContainer.removeAllViews();

        }

    }

}
