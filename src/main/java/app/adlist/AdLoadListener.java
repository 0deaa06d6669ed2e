/*
 * Reacts to native ad load results according to the type code. With type 0, the owner is a list
 * row's ad container, and a failed load empties and collapses it. With type 1, the owner is the
 * Settings screen, and a successful load shows its ad container. Every other case keeps the
 * default listener behavior.
 */
package app.adlist;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.GalvoTia.ipaddresslocation.ui.activity.Settings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
   public final int type;
   /**
    * The owner is cast according to type, so its class must match the type passed to the
    * constructor.
    */
   public final KeyEvent.Callback owner;

   public AdLoadListener(KeyEvent.Callback owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      switch (type) {
         case 0: {
            // owner is the ad container of a list row
            LinearLayout container = (LinearLayout) owner;
            container.removeAllViews();
            // A row whose ad failed takes no space.
            container.setVisibility(View.GONE);
            return;
         }
         default:
            super.onAdFailedToLoad(error);
            return;
      }
   }

   @Override
   public void onAdLoaded() {
      switch (type) {
         case 1:
            super.onAdLoaded();
            ((Settings) owner).adContainer.setVisibility(View.VISIBLE);
            return;
         default:
            super.onAdLoaded();
            return;
      }
   }
}
