/* Stand-in for LeanCloud's push settings (com.avos.avoscloud.PushConfig), which no registry
 * serves: the application context and app id (set when PushService starts), the main-thread
 * handler, and debug logging (off). */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class PushConfig {
    static Context applicationContext;
    static String appId;
    static final Handler handler = new Handler(Looper.getMainLooper());
    static boolean debug;

    static boolean isDebug() {
        return debug;
    }
}
