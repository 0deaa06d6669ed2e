package utils;

import android.util.Base64;

import com.GalvoTia.ipaddresslocation.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import config.AppConfig;
import config.PrefsHolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import models.WebLink;

public final class AppUtils {
    // Remote config keys the app reads from its preferences, by the type it reads them with
    private static final String[] STRING_KEYS = {"ADMOB_TYPE", "VERSION", "UPDATEPACKAGENAME", "NATIVESEQ_APPS", "MAIL"};
    private static final String[] LONG_KEYS = {"ADMOB_INT"};
    private static final String[] BOOLEAN_KEYS = {"ADMOB", "NATIVESHOW", "NATIVESHOW_APPS", "OPENAPPADSSHOW", "SUBSCRIPTION"};

    private AppUtils() {
    }

    /** Reads the downloaded web links file (Base64 of a JSON array of links); null when missing or unreadable. */
    public static WebLink[] loadWebLinks() {
        File file = MainActivity.weblinksFile;
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            String json = new String(Base64.decode(Files.readAllBytes(file.toPath()), Base64.DEFAULT), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, WebLink[].class);
        } catch (Exception e) {
            return null;
        }
    }

    /** True when ads are paid off: an active subscription (ENABLEADS false) or the server's removal flag. */
    public static boolean adsRemoved() {
        return !PrefsHolder.getBoolean("ENABLEADS", true) || PrefsHolder.getBoolean("FORCEADSREMOVAL", false);
    }

    /** True when ads may be shown: not paid off and switched on by remote config. */
    public static boolean adsAllowed() {
        return !adsRemoved() && PrefsHolder.getBoolean("ADMOB", true);
    }

    /** Copies the remote config values into the preferences and settings the rest of the app reads. */
    public static void watchRemoteConfig(Map<String, FirebaseRemoteConfigValue> values) {
        if (values == null || PrefsHolder.editor == null) {
            return;
        }
        for (String key : STRING_KEYS) {
            if (values.containsKey(key)) PrefsHolder.editor.putString(key, values.get(key).asString());
        }
        for (String key : LONG_KEYS) {
            if (values.containsKey(key)) PrefsHolder.editor.putLong(key, values.get(key).asLong());
        }
        for (String key : BOOLEAN_KEYS) {
            if (values.containsKey(key)) PrefsHolder.editor.putBoolean(key, values.get(key).asBoolean());
        }
        PrefsHolder.editor.apply();
        AppConfig.Settings settings = AppConfig.settings;
        if (values.containsKey("webLinksMinUsage")) settings.webLinksMinUsage = values.get("webLinksMinUsage").asLong();
        if (values.containsKey("fetchInterval")) settings.fetchInterval = values.get("fetchInterval").asLong();
        if (values.containsKey("update")) settings.update = values.get("update").asBoolean();
        if (values.containsKey("updateFileName")) settings.updateFileName = values.get("updateFileName").asString();
        if (values.containsKey("forceUpdate")) settings.forceUpdate = values.get("forceUpdate").asBoolean();
    }
}
