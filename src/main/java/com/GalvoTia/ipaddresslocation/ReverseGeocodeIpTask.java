/*
 * Fills unknown address fields of an IPInfo from the coordinates the IP lookup returned. On a
 * background thread it parses the info's latitude and longitude strings, reverse geocodes them
 * with the osmdroid Nominatim geocoder, and copies first-result values only into fields still N/A.
 * It posts the result as JSON with code 4 to activity.messageHandler, where it is shown labelled
 * IP Based.
 */
package com.GalvoTia.ipaddresslocation;

import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.GalvoTia.ipaddresslocation.adapters.datastructure.IPInfo;

import java.io.IOException;
import java.util.List;

import org.osmdroid.bonuspack.location.GeocoderNominatim;

import com.google.gson.Gson;

public final class ReverseGeocodeIpTask extends AsyncTask<Void, Void, Void> 
{
	public final LocationResultHandler handler;
	public final IPInfo info;
	public final Gson jsonCodec;

	public ReverseGeocodeIpTask(final LocationResultHandler handler, final IPInfo info, final Gson jsonCodec) 
	{
		this.handler = handler;
		this.info = info;
		this.jsonCodec = jsonCodec;
	}

    @Override
    public Void doInBackground(Void... args) 
	{
        final IPInfo info = this.info;
        // The constructor argument is the user agent string sent with each geocoder request.
        final GeocoderNominatim geocoder = new GeocoderNominatim("OSMDroidQuery");
        
        try 
		{
            // Both coordinate strings must parse as numbers, since a NumberFormatException is not
            // caught by the IOException handler. LocationResultHandler starts this task only after
            // ruling out N/A.
            final List<Address> addresses = geocoder.getFromLocation(Float.parseFloat(info.Latitude), Float.parseFloat(info.Longitude), 1);
			
            if(addresses.size() > 0) 
			{
                final Address address = addresses.get(0);
                final String country = address.getCountryName();
				
                // A field other than N/A is kept, and a null or blank geocoder value never
                // overwrites N/A. Example: Zip N/A with postal code 75001 becomes 75001.
                if(!info.Country.equals("N/A"))
				{
                    //Do nothing.
                }
                else if(country != null && country.trim().length() > 0)
                {
                    info.Country = country;
                }
                
                final String postalCode = address.getPostalCode();
                if(!info.Zip.equals("N/A"))
				{
                    //Do nothing.
                }
                else if(postalCode != null && postalCode.trim().length() > 0)
                {
                    info.Zip = postalCode;
                }
				
                // One admin-area value fills both City and Region when each is still N/A.
                final String adminArea = address.getAdminArea();
                if(!info.City.equals("N/A"))
				{
                    //Do nothing.
                }
                else if(adminArea != null && adminArea.trim().length() > 0)
                {
                    info.City = adminArea;
                }
				
                if(!info.Region.equals("N/A"))
				{
                    //Do nothing.
                }
                else if(adminArea != null && adminArea.trim().length() > 0)
                {
                    info.Region = adminArea;
                }
                
                // County comes from the sub-admin area under the same N/A rule.
                final String subAdminArea = address.getSubAdminArea();
                if(!info.County.equals("N/A"))
                {
                    //Do nothing.
                }
                else if(subAdminArea != null && subAdminArea.trim().length() > 0)
                {
                    info.County = subAdminArea;
                }
            }
        } 
        catch(IOException e) 
		{
			//Ignore
        }
		
        // Code 4 is sent after an IOException or an empty result too, with the info left unchanged
        // in those cases.
        final Message message = new Message();
        message.what = 4;
		
        final Bundle bundle = new Bundle();
        bundle.putString("data", jsonCodec.toJson(info));
		
        message.setData(bundle);
        // The message goes to activity.messageHandler, reached through the handler's activity,
        // rather than to the handler field directly.
        handler.activity.messageHandler.sendMessage(message);
		
        return null;
    }
}
