/*
 * Wraps one private preferences file in static methods that open it by name on each call and write
 * with commit. Objects go through Java serialization into a Base64 string stored under the key
 * with an "object:" prefix, so they never clash with a plain value of the same key. getObject
 * reverses this and gives null for an absent key or any decoding failure. putBoolean2 and
 * putString2 only delegate to the plain setters.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings, all in one SharedPreferences file that the gesture library's
 * PreferenceStore shares. Objects are stored whole, serialized and Base64-encoded; null removes
 * the key.
 */
public class ConfigStore {
    /**
     * Name of the preferences file; renaming it would leave earlier saved settings in the old
     * file.
     */
    public static final String FILE = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes on the calling thread and blocks until saved; its boolean result is
        // dropped.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putString2(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static Object getObject(Context context, String key) {
        // The prefix keeps object entries apart, so getString with the same key never returns
        // them.
        String text = prefs(context).getString("object:" + key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void putObject(Context context, String key, Object value) {
        if (value == null) {
            // Null removes the entry, so a later getObject returns null.
            prefs(context).edit().remove("object:" + key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs(context).edit().putString("object:" + key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            // If serialization throws, nothing is written and the old entry stays as it was.
            e.printStackTrace();
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than an exception.
            return "";
        }
    }
}
