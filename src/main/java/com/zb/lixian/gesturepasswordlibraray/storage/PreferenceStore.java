package com.zb.lixian.gesturepasswordlibraray.storage;

import android.content.Context;

import com.example.android_zb.utils.ConfigStore;

/**
 * The gesture lock's flags, kept in the app's one settings file: keys written here are read
 * through ConfigStore, and the other way round.
 */
public class PreferenceStore {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return ConfigStore.getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        ConfigStore.putBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return ConfigStore.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        ConfigStore.putString(context, key, value);
    }
}
