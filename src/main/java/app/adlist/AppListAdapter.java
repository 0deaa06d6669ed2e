/*
 * Lists other applications as rows that open their store page, show an icon and may carry a native
 * ad. getView builds each row and shows any icon file already saved locally. It then asks Firebase
 * Storage for the icon's metadata and, through IconDownloadListener and IconSaveListener,
 * downloads the file again when its updated time differs from the time stored in preferences.
 * NativeAdLoadedListener caches each loaded ad in nativeAds by row position, getView reuses cached
 * ads, and HideAdClickListener marks one hidden. The option menu passes the chosen row to
 * MenuItemClickListener through the static selectedPosition.
 */
package app.adlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.jsonLinkItem;
import com.GalvoTia.ipaddresslocation.ui.activity.OtherApplicationsFragment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.PrefsHolder;
import app.util.Connectivity;

public final class AppListAdapter extends BaseAdapter {
   /**
    * Row index of the last opened option menu, which MenuItemClickListener reads to pick the item.
    * Because it is static, every adapter instance shares it.
    */
   public static int selectedPosition;
   /**
    * getCount returns the size of this list, and every row position indexes into it.
    */
   public List<jsonLinkItem> items;
   /**
    * Serves as the Context for inflating views, reading strings, creating popup menus and starting
    * intents.
    */
   public OtherApplicationsFragment fragment;
   /**
    * An entry exists once an ad has loaded for that row. getView then reuses the entry instead of
    * loading again.
    */
   public HashMap<Integer, CachedAd> nativeAds;
   /**
    * Only the keys are read here: a row gets an ad slot only when its position is present.
    */
   public HashMap<Integer, Boolean> adVisibility;
   /**
    * Each item's img path is resolved as a child of this reference.
    */
   public StorageReference storage;

   /**
    * Opens the url with a view intent started from the fragment. Any throwable, such as no app
    * handling the scheme, shows an error toast instead of propagating.
    */
   public static void openUrl(AppListAdapter adapter, String url) {
      Context context = adapter.fragment;
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         context.startActivity(intent);
      } catch (Throwable e) {
         Toasty.error(AppConfig.context, context.getString(R.string.google_play_hata_news), 0).show();
      }
   }

   /**
    * Binds a loaded ad into an ad_unified view. It wires the hide button, registers each asset
    * view with the NativeAdView, fills the text, icon, rating and media, and attaches the ad last.
    * Most missing optional assets become INVISIBLE, so they keep their space in the layout; a
    * missing icon becomes GONE.
    */
   public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
      ((Button) adView.findViewById(R.id.hidebutton)).setOnClickListener(new HideAdClickListener(this, nativeAd, adView));
      MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
      adView.setMediaView(mediaView);
      // The SHOWADSPICTURE preference defaults to true; when false, the media view takes no space.
      if (PrefsHolder.getBoolean("SHOWADSPICTURE", true)) {
         mediaView.setVisibility(View.VISIBLE);
      } else {
         mediaView.setVisibility(View.GONE);
      }

      adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
      adView.setBodyView(adView.findViewById(R.id.ad_body));
      adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
      adView.setIconView(adView.findViewById(R.id.ad_app_icon));
      adView.setPriceView(adView.findViewById(R.id.ad_price));
      adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
      adView.setStoreView(adView.findViewById(R.id.ad_store));
      adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
      ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
      adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

      if (nativeAd.getBody() == null) {
         adView.getBodyView().setVisibility(View.INVISIBLE);
      } else {
         adView.getBodyView().setVisibility(View.VISIBLE);
         ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
      }

      if (nativeAd.getCallToAction() == null) {
         adView.getCallToActionView().setVisibility(View.INVISIBLE);
      } else {
         adView.getCallToActionView().setVisibility(View.VISIBLE);
         ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
      }

      if (nativeAd.getIcon() == null) {
         adView.getIconView().setVisibility(View.GONE);
      } else {
         ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
         adView.getIconView().setVisibility(View.VISIBLE);
      }

      if (nativeAd.getPrice() == null) {
         adView.getPriceView().setVisibility(View.INVISIBLE);
      } else {
         adView.getPriceView().setVisibility(View.VISIBLE);
         ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
      }

      if (nativeAd.getStore() == null) {
         adView.getStoreView().setVisibility(View.INVISIBLE);
      } else {
         adView.getStoreView().setVisibility(View.VISIBLE);
         ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
      }

      if (nativeAd.getStarRating() == null) {
         adView.getStarRatingView().setVisibility(View.INVISIBLE);
      } else {
         ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
         adView.getStarRatingView().setVisibility(View.VISIBLE);
      }

      if (nativeAd.getAdvertiser() == null) {
         adView.getAdvertiserView().setVisibility(View.INVISIBLE);
      } else {
         ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
         adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }

      adView.setNativeAd(nativeAd);
      // Callbacks are attached only when media content exists and holds video, so still-image ads
      // skip the video controller.
      if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
         // Pass lifecycle callbacks to the video controller of video ads.
         VideoController videoController = nativeAd.getMediaContent().getVideoController();
         videoController.setVideoLifecycleCallbacks(new AdVideoCallbacks());
      }
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   /**
    * Rows reach their data through items by position, so no item object or id is exposed here.
    */
   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      Context context = this.fragment;
      View itemView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.custom_other_item, null);
      ImageView optionView = (ImageView) itemView.findViewById(R.id.option);
      TextView nameView = (TextView) itemView.findViewById(R.id.name);
      nameView.setText(items.get(position).name);
      nameView.setTag(Integer.valueOf(position));
      nameView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int index = (Integer) view.getTag();
            AppListAdapter adapter = AppListAdapter.this;
            AppListAdapter.openUrl(adapter, "market://details?id=" + adapter.items.get(index).pack);
         }
      });
      ImageView picView = (ImageView) itemView.findViewById(R.id.pic);
      picView.setTag(Integer.valueOf(position));
      picView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            int index = (Integer) view.getTag();
            AppListAdapter adapter = AppListAdapter.this;
            AppListAdapter.openUrl(adapter, "market://details?id=" + adapter.items.get(index).pack);
         }
      });
      optionView.setTag(Integer.valueOf(position));
      picView.setTag(Integer.valueOf(position));


      optionView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            AppListAdapter adapter = AppListAdapter.this;
            PopupMenu menu = new PopupMenu(adapter.fragment, view);
            // The row is recorded when the menu opens, because the menu listener later reads only
            // this static field to know which item was chosen.
            AppListAdapter.selectedPosition = (Integer) view.getTag();
            menu.getMenuInflater().inflate(R.menu.apps_menu, menu.getMenu());
            menu.show();
            menu.setOnMenuItemClickListener(new MenuItemClickListener(adapter));
         }
      });
      // The local file name is the part of img after the last slash, so "icons/app.png" gives
      // "app.png". A path with no slash gives lastIndexOf -1, and the +1 keeps the whole string.
      // This name is also the preferences key for the icon's updated time.
      String fileName = items.get(position).img.substring(items.get(position).img.lastIndexOf('/') + 1);
      itemView.setTag(R.id.option, Integer.valueOf(position));
      String img = items.get(position).img;
      try {
         StorageReference iconRef = storage.child(img);
         // Icons are stored flat in the app's files directory, so two items whose paths end in the
         // same name share one file and one key.
         String path = AppConfig.context.getFilesDir() + "/" + fileName;
         File file = new File(path);
         // The saved copy is shown at once; the metadata check below may replace it after a
         // download.
         if (file.exists()) {
            picView.setImageDrawable(Drawable.createFromPath(file.getAbsolutePath()));
         }

         // The metadata request is asynchronous. Its listener needs all four fields set before it
         // is attached, and it downloads only when the updated time changed.
         Task metadataTask = iconRef.getMetadata();
         IconDownloadListener listener = new IconMetadataSuccessListener();
         listener.storageRef = iconRef;
         listener.key = fileName;
         listener.file = file;
         listener.imageView = picView;
         metadataTask.addOnSuccessListener(listener).addOnFailureListener(new IconMetadataFailureListener());
      } catch (Exception e) {
         // the cached icon, if any, stays shown
      }

      LinearLayout adContainer = (LinearLayout) itemView.findViewById(R.id.nativeads);
      // Ads are considered only when the device is online and NATIVESHOW_APPS, which defaults to
      // false, is on. Otherwise the container keeps the visibility given by the layout.
      if (Connectivity.isConnected() && PrefsHolder.getBoolean("NATIVESHOW_APPS", false)) {
         if (adVisibility.containsKey(position)) {
            CachedAd cachedAd = nativeAds.get(position);
            // When no ad is cached for this position, a loader is built with video starting muted.
            // Its success listener caches the ad under this position, and its failure listener,
            // type 0, collapses the container.
            if (cachedAd == null) {
               String adUnitId = context.getString(R.string.native_ad_unit_id);
               AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
               builder.forNativeAd(new NativeAdLoadedListener(this, adContainer, position));
               VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
               videoOptionsBuilder.setStartMuted(true);
               VideoOptions videoOptions = videoOptionsBuilder.build();
               builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
               builder.withAdListener(new AdLoadListener(adContainer, 0));
               AdLoader adLoader = builder.build();
               adLoader.loadAd(new AdRequest.Builder().build());
            } else {
               // A cached ad is placed in a newly inflated view. If its hide button set it to
               // GONE, the container is left empty.
               adContainer.removeAllViews();
               if (cachedAd.visibility == View.VISIBLE) {
                  NativeAdView adView = (NativeAdView) ((LayoutInflater) context.getSystemService("layout_inflater"))
                        .inflate(R.layout.ad_unified, null);
                  populateAdView(cachedAd.nativeAd, adView);
                  adContainer.addView(adView);
                  adContainer.setVisibility(View.VISIBLE);
               }
            }
         } else {
            adContainer.setVisibility(View.GONE);
         }
      }
      return itemView;
   }

   /**
    * One loaded ad per row. visibility is VISIBLE while the ad is shown and becomes GONE after the
    * user hides it.
    */
   public static final class CachedAd {
      public NativeAd nativeAd;
      public int visibility;
   }

   /**
    * Runs after the icon file has downloaded. It stores the metadata time under key so the next
    * check skips the download, then shows the new file in the row's image view.
    */
   public static class IconSaveListener<S> implements OnSuccessListener {
      public File file;
      public String key;
      public long timestamp;
      public ImageView imageView;

      @Override
      public final void onSuccess(Object result) {
         PrefsHolder.editor.putLong(key, timestamp);
         PrefsHolder.editor.apply();
         Drawable drawable = Drawable.createFromPath(this.file.getAbsolutePath());
         this.imageView.setImageDrawable(drawable);
      }
   }

   /**
    * Runs when icon metadata arrives and downloads the file only if its updated time differs from the
    * value stored under key.
    */
   public static class IconDownloadListener<S> implements OnSuccessListener {
      public File file;
      public String key;
      public StorageReference storageRef;
      public ImageView imageView;

      @Override
      public final void onSuccess(Object result) {
         StorageMetadata metadata = (StorageMetadata) result;
         // A missing key reads as 0, so the first check downloads unless the time is itself 0.
         long updatedTime = metadata.getUpdatedTimeMillis();
         // download the icon again only when the stored one is outdated
         if (updatedTime != PrefsHolder.prefs.getLong(key, 0L)) {
            // The download writes to the local file. The time is saved only on success, so after a
            // failed download the next getView compares the old time and tries again.
            FileDownloadTask downloadTask = this.storageRef.getFile(file);
            IconSaveListener saveListener = new IconSaveResultListener();
            saveListener.key = key;
            saveListener.timestamp = updatedTime;
            saveListener.imageView = imageView;
            saveListener.file = file;
            downloadTask.addOnSuccessListener(saveListener);
            downloadTask.addOnFailureListener(new IconDownloadFailureListener());
         }
      }
   }
}
