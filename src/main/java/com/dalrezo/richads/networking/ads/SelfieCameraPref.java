/*
 * Wraps one SharedPreferences file for the ad library behind a static instance. create must run
 * before any caller of getInstance, because getInstance only returns the stored field, which stays
 * null until then. A later create replaces the instance but opens the same file. Reads return the
 * given default when a key is absent, and writes go through apply, so they are queued and not
 * awaited.
 */
package com.dalrezo.richads.networking.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's SharedPreferences. AppRemoteConfig opens the same file by PEF_NAME.
 */
public class SelfieCameraPref {

    public static final String PEF_NAME = "richads_prefs";

    private static SelfieCameraPref instance;
    private final SharedPreferences prefs;

    private SelfieCameraPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PEF_NAME, Context.MODE_PRIVATE);
    }

    public static void create(Context context) {
        instance = new SelfieCameraPref(context);
    }

    public static SelfieCameraPref getInstance() {
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
