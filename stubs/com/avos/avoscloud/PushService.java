/* Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService), which no registry
 * serves: records the activity that opens default notifications and the activity of each
 * subscribed channel, for a later delivery to use. */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {
    static Class<? extends Activity> defaultCallback;
    static final Map<String, Class<? extends Activity>> channels =
            new LinkedHashMap<String, Class<? extends Activity>>();

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> callback) {
        defaultCallback = callback;
    }

    public static synchronized void subscribe(Context context, String channel,
                                              Class<? extends Activity> callback) {
        channels.put(channel, callback);
    }
}
