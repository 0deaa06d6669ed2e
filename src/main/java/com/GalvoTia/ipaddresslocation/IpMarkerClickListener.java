/*
 * Toggles a tapped marker's info window: an open one closes; otherwise
 * MainActivity.clearInfoWindows runs on the map before this one opens. Returning true consumes the
 * tap.
 */
package com.GalvoTia.ipaddresslocation;

import android.util.Log;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public final class IpMarkerClickListener implements Marker.OnMarkerClickListener
{
    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView)
    {
        if(marker.isInfoWindowShown())
        {
            marker.closeInfoWindow();
        } 
        else 
        {
			MainActivity.clearInfoWindows(mapView);
			
            marker.showInfoWindow();
        }
        
        return true;
    }
}
