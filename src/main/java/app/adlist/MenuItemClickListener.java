/*
 * Handles a row's popup menu for the row stored in AppListAdapter.selectedPosition. The download
 * entry opens that app's store page. The desc entry shows a RateDialog with the app's description,
 * a close button and a download button. Other ids return false, so the click is not consumed.
 */
package app.adlist;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.GalvoTia.ipaddresslocation.R;
import com.GalvoTia.ipaddresslocation.adapters.datastructure.jsonLinkItem;

import java.util.List;

import dialog.RateDialog;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
   public final AppListAdapter adapter;

   public MenuItemClickListener(AppListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      List items = adapter.items;
      Context context = adapter.fragment;
      int itemId = item.getItemId();
      if (itemId != R.id.desc) {
         if (itemId != R.id.download) {
            return false;
         }
         AppListAdapter.openUrl(adapter, "market://details?id=" + ((jsonLinkItem) items.get(AppListAdapter.selectedPosition)).pack);
         return true;
      }
      // The title, message and both buttons are set on the builder's fields before show is called.
      RateDialog.Builder builder = new RateDialog.Builder(context);
      builder.title = context.getString(R.string.desc);
      builder.message = ((jsonLinkItem) items.get(AppListAdapter.selectedPosition)).desc;
      String closeText = context.getString(R.string.kapat);
      CloseDialogListener closeListener = new CloseDialogListener();
      builder.negativeText = closeText;
      builder.negativeListener = closeListener;
      String downloadText = context.getString(R.string.download);
      RateDialog.ActionListener downloadListener = new RateDialog.ActionListener() {
         @Override
         public final void onAction(Dialog dialog) {
            MenuItemClickListener listener = MenuItemClickListener.this;
            // selectedPosition is read when the button is pressed, not captured when the dialog
            // opens.
            AppListAdapter.openUrl(listener.adapter, "market://details?id=" + listener.adapter.items.get(AppListAdapter.selectedPosition).pack);
         }
      };
      builder.positiveText = downloadText;
      builder.positiveListener = downloadListener;
      builder.show();
      return true;
   }

   /**
    * Close action that does nothing but dismiss the dialog.
    */
   public static final class CloseDialogListener implements RateDialog.DismissListener {
      @Override
      public final void onDismiss(Dialog dialog) {
         dialog.dismiss();
      }
   }
}
