// Stand-in for the Smaato SDK (not served here): init() contacts nothing; it keeps the publisher id and settings.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    private static String publisherId;
    private static Config config;

    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId) {
        SmaatoSdk.config = config;
        SmaatoSdk.publisherId = publisherId;
    }
}
