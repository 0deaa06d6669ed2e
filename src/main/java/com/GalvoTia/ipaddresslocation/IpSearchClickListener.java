/*
 * Starts an IP lookup from the search button. It first checks the connection, and with one it
 * saves a well-formed typed address to the history and refreshes the dropdown. It then runs
 * MainActivity.fetchIpInfo on an AsyncTask and finally clicks the IP nav button to focus the
 * result. Without a connection it shows only a warning toast.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import config.PrefsHolder;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class IpSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public IpSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        ConnectivityManager cm = (ConnectivityManager) activity.mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        // Only an active Wi-Fi or mobile network counts. A null ConnectivityManager, no active
        // network or any other network type falls through to the warning toast at the end.
        if (activeNetwork != null && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)) {
            activity.progressView.setVisibility(View.VISIBLE);
            final String typedIp = activity.ipAddressInput.getText().toString().trim();
            // Only text matching Patterns.IP_ADDRESS goes into the history. Empty or malformed
            // input skips this block but still runs the lookup below.
            if (typedIp != null && !typedIp.isEmpty() && Patterns.IP_ADDRESS.matcher(typedIp).matches()) {
                Set<String> stringSet = PrefsHolder.prefs.getStringSet("IP_HISTORY", new HashSet());
                // The set returned by getStringSet must not be modified under SharedPreferences
                // rules, so it is copied before the add.
                stringSet = new HashSet(stringSet);
                // Adding an address already in the set changes nothing, so the history holds no
                // duplicates.
                stringSet.add(typedIp);
                PrefsHolder.editor.putStringSet("IP_HISTORY", stringSet);
                PrefsHolder.editor.apply();
                List<String> newIpList = new ArrayList<>(stringSet);
                Collections.sort(newIpList);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.mainActivity, android.R.layout.simple_dropdown_item_1line, newIpList);
                activity.ipAddressInput.setAdapter(adapter);
            }

            (new AsyncTask<Integer, Void, Void>() {
                public final Void doInBackground(Integer... integers) {
                    MainActivity activity = IpSearchClickListener.this.activity;
                    try {
                        // Only IOException is caught. It is reported as message what = 2 to
                        // messageHandler, and onPostExecute still runs afterwards.
                        MainActivity.fetchIpInfo(activity);
                    } catch (IOException e) {
                        Message message = new Message();
                        message.what = 2;
                        activity.messageHandler.sendMessage(message);
                    }

                    return null;
                }

                protected final void onPostExecute(Void v) {
                    super.onPostExecute(v);
                    MainActivity activity = IpSearchClickListener.this.activity;
                    // onPostExecute runs on the UI thread once the fetch returns. The click is
                    // made only if a marker now exists, and it reuses whatever listener
                    // ipNavButton has.
                    if (activity.ipMarker != null) {
                        activity.ipNavButton.performClick();
                    }
                }
            }).execute(1);
            // Returning here keeps the no-connection toast from showing after a lookup has
            // started.
            return;
        }

        Toasty.warning(activity.mainActivity, activity.getString(R.string.enable_internet_connection), Toast.LENGTH_LONG).show();
    }
}
