/* Stand-in for the LeanCloud SDK entry point (com.avos.avoscloud.AVOSCloud), which no registry
 * serves: keeps the application context and the app id/key it is given, for the installation and
 * push stand-ins. */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static Context applicationContext;
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String appId, String appKey) {
        applicationContext = context.getApplicationContext();
        applicationId = appId;
        clientKey = appKey;
    }
}
