/*
 * Centers the map on the IP lookup marker and opens its info window, doing nothing while that
 * marker is still null.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

public final class IpNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public IpNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        if (activity.ipMarker != null) {
            activity.mapView.getController().animateTo(activity.ipMarker.getPosition());
            // Every info window is closed first so only the IP one stays open. The true argument
            // is the IP counterpart of the false passed by the GPS nav listener.
            MainActivity.clearInfoWindows(activity.mapView);
            activity.ipMarker.showInfoWindow();
            activity.updateNavButtonColors(true);
        }

    }
}
