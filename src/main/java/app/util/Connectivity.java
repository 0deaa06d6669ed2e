package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import config.AppConfig;

/** The device's network state, read through the application context in AppConfig. */
public final class Connectivity {

    /** True when there is an active network and it is connected. */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
