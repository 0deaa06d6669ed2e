/*
 * Prints a fixed message when the icon metadata request fails; the saved icon stays shown.
 */
package app.adlist;

import com.google.android.gms.tasks.OnFailureListener;

public final class IconMetadataFailureListener implements OnFailureListener {
   @Override
   public final void onFailure(Exception e) {
      System.out.println("error");
   }
}
