// Stand-in for Firebase Remote Config (not served here): defaults in memory; the "server" is a properties file named by the JVM property firebase.remoteconfig.file, read by fetch and made active by activate.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    /** Values fetched and not yet activated, or null. */
    private Map<String, String> fetched;
    private long lastFetchMillis;
    private long minimumFetchIntervalSeconds = 12 * 60 * 60;

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalSeconds = settings.minimumFetchIntervalSeconds;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; each value is kept as its String.valueOf text. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the values file unless the last fetch is younger than the interval. No file (or no
     * property) is a successful fetch with nothing new; an unreadable file fails the task.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis != 0 && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null);
        }
        try {
            Map<String, String> values = readValuesFile();
            if (values != null) {
                fetched = values;
            }
            lastFetchMillis = now;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e));
        }
    }

    /** Makes the last fetched values active; false when nothing was fetched since the last activation. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    /** fetch with the interval of the settings, then activate. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetchTask = fetch(minimumFetchIntervalSeconds);
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(fetchTask.getException());
        }
        return activate();
    }

    /** Every key of the defaults and the active values; an active value wins. */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> values = new HashMap<>(defaults);
        values.putAll(active);
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            all.put(e.getKey(), new Value(e.getValue()));
        }
        return all;
    }

    /**
     * Registers for updates. As the real-time channel does when it opens, the values file is
     * compared with the active values: when they differ it is fetched and onUpdate is posted to the
     * main looper (onError when the file cannot be read).
     */
    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Map<String, String> values = readValuesFile();
            if (values != null && !values.equals(active)) {
                fetched = values;
                lastFetchMillis = System.currentTimeMillis();
                main.post(() -> listener.onUpdate(new ConfigUpdate()));
            }
        } catch (IOException e) {
            FirebaseRemoteConfigException error = new FirebaseRemoteConfigException("Update check failed: " + e.getMessage(), e);
            main.post(() -> listener.onError(error));
        }
    }

    /** The values file as a map, or null when no file is named or it does not exist. */
    private static Map<String, String> readValuesFile() throws IOException {
        String name = System.getProperty("firebase.remoteconfig.file");
        if (name == null || name.isEmpty() || !new File(name).exists()) {
            return null;
        }
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(new File(name).toPath())) {
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<String, String> values = new HashMap<>();
        for (String key : props.stringPropertyNames()) {
            values.put(key, props.getProperty(key));
        }
        return values;
    }

    /** A value with the rules of the real one for booleans and numbers. */
    static final class Value implements FirebaseRemoteConfigValue {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            String v = value.trim().toLowerCase(java.util.Locale.ROOT);
            if (v.matches("1|true|t|yes|y|on")) return true;
            if (v.matches("0|false|f|no|n|off|")) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }

        @Override
        public long asLong() {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }
    }
}
