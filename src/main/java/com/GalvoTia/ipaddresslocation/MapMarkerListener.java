package com.GalvoTia.ipaddresslocation;

import android.util.Log;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public final class MapMarkerListener implements Marker.OnMarkerClickListener, rf.b_2 
{
    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView)
    {
        MainActivity activity = MainActivity.instance;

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

	@Override
	public void accept(Object t)
	{
		Log.e("FIAM.Headless", "Impression store write failure");
	}
}
