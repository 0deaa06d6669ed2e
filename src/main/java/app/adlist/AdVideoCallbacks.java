/*
 * Video lifecycle callbacks that keep every default behavior unchanged.
 */
package app.adlist;

import com.google.android.gms.ads.VideoController;

public final class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
}
