/*
 * Native-ad video lifecycle callbacks that override nothing, keeping the base behaviour.
 */
package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.ads.VideoController;

public final class NativeVideoCallbacks extends VideoController.VideoLifecycleCallbacks
{
}
