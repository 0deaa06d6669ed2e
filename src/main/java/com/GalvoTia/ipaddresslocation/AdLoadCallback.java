package com.GalvoTia.ipaddresslocation;

import com.google.android.gms.ads.VideoController;

public final class AdLoadCallback extends VideoController.VideoLifecycleCallbacks
{
}
