/*
 * Re-runs an IP lookup for the text in the input field with no connection check. It shows the
 * progress view and copies the input into ipView, then fetches on an AsyncTask. Afterwards it
 * focuses the IP marker if one exists, otherwise the GPS marker.
 */
package com.GalvoTia.ipaddresslocation;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.io.IOException;

public final class LookupRunnable implements Runnable {
    public final MainActivity activity;

    public LookupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        activity.progressView.setVisibility(View.VISIBLE);
        activity.ipView.setText(activity.ipAddressInput.getText().toString());
        (new AsyncTask<Integer, Void, Void>() {
            public final Void doInBackground(Integer... integers) {
                MainActivity activity = LookupRunnable.this.activity;
                try {
                    // An IOException becomes message what = 2 on messageHandler. Other exceptions
                    // are not caught here.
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
                MainActivity activity = LookupRunnable.this.activity;
                // The IP marker wins over the GPS marker. When both are null, no nav button is
                // clicked.
                if (activity.ipMarker != null) {
                    activity.ipNavButton.performClick();
                } else {
                    if (activity.gpsMarker != null) {
                        activity.gpsNavButton.performClick();
                    }

                }
            }
        }).execute(1);
    }

}
