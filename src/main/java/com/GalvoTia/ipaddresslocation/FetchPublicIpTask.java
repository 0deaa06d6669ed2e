/*
 * Looks up the device's public IP from ipify on a background thread. Back on the UI thread it
 * hides the progress view, parses the JSON reply into IP and, when an address is present, puts it
 * in the input and clicks the query button. A failed request or parse shows an error toast.
 */
package com.GalvoTia.ipaddresslocation;

import android.os.AsyncTask;
import android.view.View;

import com.GalvoTia.ipaddresslocation.adapters.datastructure.IP;

import es.dmoral.toasty.Toasty;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

// Fetches the device's public IP, puts it into the search field and runs the query.
public final class FetchPublicIpTask extends AsyncTask {
    public final MainActivity activity;

    public FetchPublicIpTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        try {
            Connection connection = Jsoup.connect("https://api.ipify.org/?format=json");
            // Jsoup rejects non-HTML content types by default, so this is needed to accept the
            // JSON reply.
            connection.ignoreContentType(true);
            return connection.get().body().text();
        } catch (Exception e) {
            // null tells onPostExecute that the request failed, and it then shows the error toast.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object body) {
        String result = (String) body;
        MainActivity activity = this.activity;
        activity.progressView.setVisibility(View.GONE);
        if (result == null) {
            Toasty.error(activity.mainActivity, activity.getString(R.string.ip_fetch_error), Toasty.LENGTH_SHORT).show();
            return;
        }
        try {
            IP ipObject = new Gson().fromJson(result, TypeToken.get(IP.class));
            // A null object or a null ip field leaves the input unchanged and shows no message.
            if (ipObject != null) {
                String ipAddress = ipObject.ip;
                if (ipAddress != null) {
                    activity.ipAddressInput.setText(ipAddress);
                    activity.queryButton.callOnClick();
                }
            }
        } catch (Exception e) {
            Toasty.error(activity.mainActivity, activity.getString(R.string.ip_fetch_error), Toasty.LENGTH_SHORT).show();
        }
    }
}
