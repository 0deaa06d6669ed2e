package config;

import android.content.Context;

import com.GalvoTia.defaults.browser.SavedEntry;
import com.GalvoTia.defaults.subscription.BillingDataHolder;

import models.WebLink;

/**
 * The app's shared state: the context, the own server's settings and what the screens hand on.
 */
public class AppConfig {
    public static Context context;
    /** True until MainActivity has finished its first start in this process. */
    public static boolean freshStart = true;
    public static boolean loggedIn;
    public static WebLink[] webLinks;
    public static SavedEntry[] coins;
    public static BillingDataHolder billingData = new BillingDataHolder();
    public static final Settings settings = new Settings();

    /** Settings of the own server and of the app; remote config may replace them. */
    public static class Settings {
        /** The own server is scheme://domain.com; the real one is not in the code, so this is a placeholder. */
        public String scheme = "http";
        public String domain = "example";
        public long webLinksMinUsage = 3;
        public long fetchInterval = 3600;
        public boolean update;
        public String updateFileName = "ipaddresslocation";
        public boolean forceUpdate;
        public String insertCode = "";
        public String appKey = "ipaddresslocation";
        public String supportEmail = "support@example.com";
        public String startUrl = "";
        public String serverTag = "";
    }
}
