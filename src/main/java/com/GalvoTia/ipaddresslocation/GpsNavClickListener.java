/*
 * Centers the map on the GPS marker and opens its info window, doing nothing while that marker is
 * still null.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

public final class GpsNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GpsNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        if (activity.gpsMarker != null) {
            activity.mapView.getController().animateTo(activity.gpsMarker.getPosition());
            // Every info window is closed first so only the GPS one stays open. The false argument
            // is the GPS counterpart of the true passed by the IP nav listener.
            MainActivity.clearInfoWindows(activity.mapView);
            activity.gpsMarker.showInfoWindow();
            activity.updateNavButtonColors(false);
        }

    }
}
