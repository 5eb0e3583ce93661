package com.dramenia.util;

import android.content.Context;

import com.dramenia.config.AppConfig;

/**
 * The feedback module's own settings file. putString writes through the context AppConfig.init
 * keeps.
 */
public class PrefsStore {
    private static final String FILE = "dramenia";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value) {
        AppConfig.context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
