/*
 * Holds process-wide SDK settings; init keeps the application context, not the context it is
 * given.
 */
package com.dramenia.config;

import android.content.Context;

public class AppConfig {
    public static String appKey;
    public static String appId;
    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
