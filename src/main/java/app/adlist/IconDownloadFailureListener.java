/*
 * Prints a fixed message to standard output when an icon download fails.
 */
package app.adlist;

import com.google.android.gms.tasks.OnFailureListener;

public final class IconDownloadFailureListener implements OnFailureListener {
   @Override
   public final void onFailure(Exception e) {
      System.out.println("errro");
   }
}
