/*
 * Backs the subscription ListView with one row per product. Each row shows the title, description,
 * billing period with the date one period from now, and the price with its currency. Products that
 * have a purchase also get an active or expired label with the expiry time. refreshPurchases
 * indexes purchases by their first product id. It then hands them, with both handlers and
 * purchaseInfoByToken, to PurchaseExpireChecker, which runs on a new thread when there is at least
 * one purchase. adsStateHandler turns ads on or off in the owning SubscriptionFragment and then
 * invalidates the list. Tapping a row's option icon or picture opens a subscribe/cancel popup.
 */
package com.GalvoTia.defaults.subscription;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.defaults.subscription.phpcallers.PurchaseExpireChecker;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import config.AppConfig;
import config.PrefsHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class SubscriptionAdapter extends BaseAdapter {

    /**
     * Holds a row's views and its product. It is built fresh on each getView call and lives for
     * that one binding.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public final TextView nameText;
        public final TextView priceText;
        public final ImageView optionIcon;
        public final ImageView pictureView;
        public final TextView descriptionText;
        public final TextView periodText;
        public final TextView activeText;

        public ProductDetailsHolder product;

        public ItemViewHolder(View view) {

            super(view);

            rootView = view;

            nameText = view.findViewById(R.id.name);
            descriptionText = view.findViewById(R.id.description);
            periodText = view.findViewById(R.id.period);
            priceText = view.findViewById(R.id.price);
            optionIcon = view.findViewById(R.id.option);
            pictureView = view.findViewById(R.id.pic);
            activeText = view.findViewById(R.id.active);

        }

    }

    /**
     * Empty marker type. The adapter only stores the reference, and MenuItemClickListener casts it
     * back to SubscriptionFragment.
     */
    public interface SubscriptionListener {

    }

    public final Context context;

    public final SubscriptionListener listener;

    public final SubscriptionCallback callback;

    /**
     * A raw list of ProductDetailsHolder items that MessageHandler fills on code 0. Readers cast
     * each element on the way out.
     */
    public final LinkedList products = new LinkedList();
    
    /**
     * The last list passed to refreshPurchases, kept as the same object; it is null until the
     * first call.
     */
    public List<Purchase> purchases = null;
    
    /**
     * Holds the latest purchase per first product id. A later purchase for the same id replaces
     * the earlier one, and entries are never removed here.
     */
    public final HashMap<String,Purchase> purchasesByProduct = new HashMap<>();
    
    /**
     * Expiry data keyed by purchase token. It is handed to PurchaseExpireChecker, and getView
     * reads expiryTime from it.
     */
    public final HashMap<String,SubscriptionEntry> purchaseInfoByToken = new HashMap<>();

    /**
     * Code 2 stores ENABLEADS as false and removes the fragment's ads. Code 1 stores true and
     * reloads them, swallowing any exception. Every message, whatever its code, ends by
     * invalidating the list through uiHandler.
     */
    public final Handler adsStateHandler = new Handler(){

        @Override
        public final void dispatchMessage(Message msg){

            super.dispatchMessage(msg);

            if(msg.what == 2){

                // The stored flag also gates the subscribe menu item and loadAds.
                PrefsHolder.putBoolean("ENABLEADS",false);

                ((SubscriptionFragment) callback).destroyAds();

            }

            else if(msg.what == 1){

                try{

                    // The flag is written before loadAds runs, because loadAds checks ENABLEADS
                    // and adds nothing while it is false.
                    PrefsHolder.putBoolean("ENABLEADS",true);

                    ((SubscriptionFragment) callback).loadAds();

                }
                catch (Exception ignore){}

            }

            // Code 5 makes uiHandler call notifyDataSetInvalidated.
            uiHandler.sendEmptyMessage(5);

        }

    };

    /**
     * Posting codes to this handler runs the adapter notifications on its looper, so other threads
     * can request them. handleMessage returns true for every code, so unknown codes are consumed
     * without action.
     */
    public final Handler uiHandler = new Handler(new Handler.Callback(){

        @Override
        public final boolean handleMessage(Message m){

            if(m.what == 4) {

                notifyDataSetChanged();

            }

            else if(m.what == 5){

                notifyDataSetInvalidated();

            }

            return true;

        }

    });

    /**
     * Static so both row click listeners can share it. The menu's item clicks go to a new
     * MenuItemClickListener bound to this adapter and the row's product.
     */
    public static void showItemMenu(SubscriptionAdapter adapter,View anchorView,final ProductDetailsHolder item) {

        final PopupMenu menu = new PopupMenu(adapter.context, anchorView);
        menu.getMenuInflater().inflate(R.menu.option_subscribe, menu.getMenu());
        menu.setOnMenuItemClickListener(new MenuItemClickListener(adapter,item));
        menu.show();

    }

    /**
     * purchaseList must hold Purchase objects, otherwise the cast below throws ClassCastException.
     * Each purchase is filed under the first id in its product list.
     */
    public final void refreshPurchases(final ArrayList purchaseList){

        purchases = purchaseList;

        for(Object purchasedr : purchaseList){

            Purchase purchaseD = (Purchase) purchasedr;

            String productId = (String) purchaseD.getProducts().get(0);

            purchasesByProduct.put(productId,purchaseD);

        }
        
        PurchaseExpireChecker pec = new PurchaseExpireChecker(purchaseList,adsStateHandler,purchaseInfoByToken,uiHandler);

        // With purchases present, the expiry check runs on a new thread. With none, code 1 goes
        // straight to the checker's resultHandler, so the same completion path runs without
        // starting a thread.
        if(pec.purchases.size() > 0) {

            PurchaseExpireChecker.ExpireCheckTask ect = pec.new ExpireCheckTask();

            Thread ecth = new Thread(ect);
            ecth.start();

        }
        else{
            
            pec.resultHandler.sendEmptyMessage(1);
            
        }
        
    }

    /**
     * All three roles come from the same fragment: context for inflation and menus, listener for
     * the billing flow, and callback for ad control.
     */
    public SubscriptionAdapter(SubscriptionFragment cs, SubscriptionFragment sl, SubscriptionFragment scb) {

        listener = sl;
        context = cs;
        callback = scb;

    }

    @Override
    public final int getCount() {
        return products.size();
    }

    @Override
    public final Object getItem(int position) { return products.get(position); }

    /**
     * Rows have no stable ids; every position reports 0.
     */
    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row; the view passed in is not reused.
        View itemView = inflater.inflate(R.layout.fragment_subscription,null);

        final ItemViewHolder holder = new ItemViewHolder(itemView);
        
        holder.product = (ProductDetailsHolder) products.get(position);

        holder.nameText.setText(((ProductDetailsHolder) products.get(position)).productDetails.getTitle());
        holder.descriptionText.setText(((ProductDetailsHolder) products.get(position)).productDetails.getDescription());

        // periodEnd starts at the current time and is advanced by the billing period. For example,
        // P3M moves it three months ahead at the same time of day. A period code not listed here
        // leaves it at the current time.
        Calendar periodEnd = Calendar.getInstance();

        // The period is an ISO 8601 duration string taken from the first pricing phase of the
        // first offer.
        switch (((ProductDetails.SubscriptionOfferDetails)((ProductDetailsHolder) products.get(position)).productDetails.getSubscriptionOfferDetails()
                .get(0)).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod()) {

            case "P1M":
                periodEnd.add(Calendar.MONTH, 1);
                break;
            case "P1Y":
                periodEnd.add(Calendar.YEAR, 1);
                break;
            case "P3M":
                periodEnd.add(Calendar.MONTH, 3);
                break;
            case "P6M":
                periodEnd.add(Calendar.MONTH, 6);
                break;

        }

        // Formats day.month.year with 24-hour time, in the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

        String productId = ((ProductDetailsHolder)products.get(position)).productDetails.getProductId();

        Purchase purchase = purchasesByProduct.get(productId);

        long currentTime = Calendar.getInstance().getTimeInMillis();

        // The label has three states. No purchase, or no expiry entry for its token, hides it. An
        // expiryTime before now shows expired in red. Otherwise it shows active in green, with the
        // expiry time.
        if(purchase != null){

            holder.activeText.setVisibility(View.VISIBLE);
            
            SubscriptionEntry entry = purchaseInfoByToken.get(purchase.getPurchaseToken());

            // Both values are epoch milliseconds. An expiryTime exactly equal to the current time
            // counts as active.
            if(entry != null && entry.expiryTime < currentTime) {

                Calendar expiry = Calendar.getInstance();

                expiry.setTimeInMillis(entry.expiryTime);

                holder.activeText.setText(AppConfig.context.getResources().getString(R.string.uyelik_expired) + " -" + dateFormat.format(expiry.getTime()));
                holder.activeText.setTextColor(AppConfig.context.getResources().getColor(R.color.watermelon_red));

            }
            else if(entry != null) {

                Calendar expiry = Calendar.getInstance();

                expiry.setTimeInMillis(entry.expiryTime);

                holder.activeText.setText(AppConfig.context.getResources().getString(R.string.uyelik_active) + " - " + dateFormat.format(expiry.getTime()));
                holder.activeText.setTextColor(AppConfig.context.getResources().getColor(R.color.tablegreen));

            }
            else{

                holder.activeText.setVisibility(View.GONE);

            }

        }
        else{

            holder.activeText.setVisibility(View.GONE);

        }

        // The text is the raw duration code, then the computed end date. For example, P1M is
        // followed by the date one month ahead.
        holder.periodText.setText(((ProductDetailsHolder)products.get(position)).productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod() + " - " + dateFormat.format(periodEnd.getTime()));
        // Uses the same first phase: the formatted price followed by its ISO 4217 currency code.
        holder.priceText.setText(((ProductDetailsHolder)products.get(position)).productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + " " + ((ProductDetailsHolder)products.get(position)).productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
        // Both the option icon and the picture open the same popup for this row's product.
        holder.optionIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {

                showItemMenu(SubscriptionAdapter.this,view,holder.product);

            }

        });

        holder.pictureView.setOnClickListener(new View.OnClickListener()  {

            @Override
            public final void onClick(View view) {

                showItemMenu(SubscriptionAdapter.this,view,holder.product);

            }

        });

        return itemView;
    }

}
