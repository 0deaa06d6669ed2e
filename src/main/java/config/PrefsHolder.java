/*
 * A static wrapper over one private preferences file named after the package plus "_preferences".
 * init must run before any other call, since prefs and editor stay null until then. Every put goes
 * through the one shared editor and is applied asynchronously.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences, opened once by {@link #init(Context)}. */
public class PrefsHolder {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }
}
