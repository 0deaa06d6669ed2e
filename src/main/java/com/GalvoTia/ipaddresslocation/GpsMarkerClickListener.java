/*
 * Toggles a map marker's info window on click, calling MainActivity.clearInfoWindows on the map
 * before showing it. It also carries three small static helpers for summing ints, joining strings
 * and appending a long between a prefix and a suffix.
 */
package com.GalvoTia.ipaddresslocation;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Click listener toggling info windows.
 */
public final class GpsMarkerClickListener implements Marker.OnMarkerClickListener
{
	/**
	 * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
	 */
	public static int sum(int a, int b, int c, int d)
    {
        return a + b + c + d;
    }

    /**
     * A null first argument throws in the StringBuilder constructor, while a null later argument
     * is appended as "null".
     */
    public static String concat(String a, String b, String c, String d, String e) 
    {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }
	
	public static void appendLong(StringBuilder builder, String prefix, long value, String suffix)
    {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }
	
    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        if(marker.isInfoWindowShown()){
            marker.closeInfoWindow();
        } else {
			MainActivity.clearInfoWindows(mapView);
			
            marker.showInfoWindow();
        }
        // Returning true marks the click as handled.
        return true;
    }

}
