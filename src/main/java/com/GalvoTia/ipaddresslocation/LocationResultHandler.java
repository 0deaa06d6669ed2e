/*
 * Applies location lookups to the main screen on the handler's thread, keyed by message.what. Code
 * 1 carries an IPInfo as JSON, 2 signals that the IP could not be retrieved, and 3 and 4 match the
 * codes the GPS and IP reverse-geocode tasks post. Each data message decodes the bundle's "data"
 * string with Gson, fills the address views, stores the result in activity.ipInfo and refreshes
 * the map. Only code 1 goes on to start a reverse-geocode task, choosing IP or GPS coordinates.
 */
package com.GalvoTia.ipaddresslocation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.GalvoTia.ipaddresslocation.adapters.datastructure.IPInfo;

import es.dmoral.toasty.Toasty;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class LocationResultHandler extends Handler 
{
	public final MainActivity activity;

	public LocationResultHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message message) 
	{
        final int what = message.what;
        // The "data" bundle entry carries the JSON form of an IPInfo for codes 1, 3 and 4.
        final Bundle data = message.getData();
        final Gson jsonCodec = new Gson();
        final MainActivity activity = this.activity;
		
        if(what == 1)
		{
            activity.progressView.setVisibility(View.GONE);
            final IPInfo info = jsonCodec.fromJson(data.getString("data"), TypeToken.get(IPInfo.class));

            activity.ipAddressInput.setText(info.IPAddress);
            activity.ipView.setText(info.IPAddress);
            activity.countryView.setText(info.Country);
            activity.regionView.setText(info.Region);
            activity.cityView.setText(info.City);
            activity.zipView.setText(info.Zip);
            activity.countyView.setText(info.County);
            // IP coordinates are shown as the received strings, labelled IP Based.
            activity.latLongView.setText(info.Latitude + "/" + info.Longitude + " (IP Based)");
            activity.timezoneView.setText(info.Timezone);
			
            activity.ipInfo = info;
            
            try
            {
                // The map is refreshed with the IP result first, before the coordinate check below
                // can divert to the GPS path.
                MainActivity.updateMap(activity);
                
                // N/A in either coordinate is treated as a failure. Throwing here jumps to the
                // catch, which is also where an exception from updateMap or from starting the task
                // ends up.
                if(info.Latitude.equals("N/A") || info.Longitude.equals("N/A"))
                {
                    throw new Exception();
                }
				
                // With usable IP coordinates, a background reverse geocode fills the remaining N/A
                // fields and posts code 4.
                new ReverseGeocodeIpTask(this, info, jsonCodec).execute();
            }
            catch (Exception e) 
            {
                // The fallback runs only when a GPS or network flag is set. Otherwise nothing more
                // happens and the IP values stay on screen.
                if(activity.gpsEnabled || activity.networkEnabled)
                {
					activity.ipInfo = info;
					
					MainActivity.updateMap(activity);
					
                    // Example: latitude 48.85661 formats to 48.857 in the default locale, which
                    // may use a comma as the decimal separator.
                    String text = String.format("%.3f", activity.latitude) + "/" + String.format("%.3f", activity.longitude) + " (GPS Based)";
                    activity.latLongView.setText(text);

                    activity.ipView.setText(info.IPAddress);
                    activity.countryView.setText(info.Country);
                    activity.regionView.setText(info.Region);
                    activity.cityView.setText(info.City);
					
                    // The info now carries the device coordinates as strings, so the GPS task's
                    // code 3 reply displays them rather than the IP values.
                    info.Latitude = String.format("%.3f", activity.latitude);
                    info.Longitude = String.format("%.3f", activity.longitude);
                    
					// Reverse geocoding by GPS runs only while city or country is still N/A, and
					// its reply comes back as code 3.
					if(info.City.equals("N/A") || info.Country.equals("N/A"))
					{
						new ReverseGeocodeGpsTask(this, info, jsonCodec).execute();
					}
                }
            }
        } 
        else if(what == 2) 
		{
            // Code 2 only hides the progress view and warns; the current views and ipInfo are left
            // as they were.
            activity.progressView.setVisibility(View.GONE);
            Toasty.warning(activity.mainActivity, activity.getString(R.string.cannot_retrieve_ip), Toast.LENGTH_LONG).show();
        } 
        else if(what == 3) 
		{
            final IPInfo info = jsonCodec.fromJson(data.getString("data"), TypeToken.get(IPInfo.class));
			
            activity.ipAddressInput.setText(info.IPAddress);
            activity.ipView.setText(info.IPAddress);
            activity.countryView.setText(info.Country);
            activity.regionView.setText(info.Region);
            activity.cityView.setText(info.City);
            activity.zipView.setText(info.Zip);
            activity.countyView.setText(info.County);
            // Code 3 fills the same fields as code 1 but labels the coordinates GPS Based and
            // starts no further lookup, so the chain ends here.
            activity.latLongView.setText(info.Latitude + "/" + info.Longitude + " (GPS Based)");
            activity.timezoneView.setText(info.Timezone);
			
            activity.ipInfo = info;
            
            MainActivity.updateMap(activity);
        }
        else if(what == 4) 
		{
            // Code 4 repeats the code 1 display for the IP task's reply without starting another
            // task.
            final IPInfo info = jsonCodec.fromJson(data.getString("data"), TypeToken.get(IPInfo.class));
			
            activity.ipAddressInput.setText(info.IPAddress);
            activity.ipView.setText(info.IPAddress);
            activity.countryView.setText(info.Country);
            activity.regionView.setText(info.Region);
            activity.cityView.setText(info.City);
            activity.zipView.setText(info.Zip);
            activity.countyView.setText(info.County);
            activity.latLongView.setText(info.Latitude + "/" + info.Longitude + " (IP Based)");
            activity.timezoneView.setText(info.Timezone);
			
            activity.ipInfo = info;
            
			MainActivity.updateMap(activity);
        }
    }
}
