// Stand-in for the Smaato SDK (not served here): init() contacts nothing.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId) {
    }
}
