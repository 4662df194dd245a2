/*
 * Wraps one SharedPreferences file named after the package, reached through a single shared
 * instance that getInstance builds lazily. Reads return the caller's default when a key is absent.
 * Writes use apply, so memory is updated at once and the disk later.
 */
package com.zalvino.allnewspapers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in its SharedPreferences; one instance for the application.
 */
public class HelperPreference {

    private static HelperPreference instance = null;
    private final Context context;
    private final SharedPreferences preferences;

    private HelperPreference(Context context) {
        this.context = context;
        // For this app the file is "com.zalvino.allnewspapers", the same name MainActivityTest
        // opens to read what the activity stored.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static HelperPreference getInstance(Context context) {
        // Keeping only the application context means the instance never holds on to an activity; a
        // new instance is built only when a different application context arrives.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new HelperPreference(appContext);
        }
        return instance;
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value that is not an int.
     */
    public int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
