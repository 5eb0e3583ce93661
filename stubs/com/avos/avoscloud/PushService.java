/* Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService), which no registry
 * serves: records the activity that opens default notifications and the activity of each
 * subscribed channel; deliver hands a push to the app the way PushConnectionManager (in the
 * sources) does: one naming an "action" is broadcast to the app's package, any other opens its
 * channel's activity (else the default one), as a tap on its notification would. */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** A push arriving on the channel with its JSON data (a test asks for it: no push server here). */
    public static void deliver(Context context, String channel, String data) throws JSONException {
        String action = new JSONObject(data).optString("action", null);
        Intent intent = action != null ? new Intent(action).setPackage(context.getPackageName())
                : new Intent(context, channels.containsKey(channel) ? channels.get(channel) : defaultCallback)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.avoscloud.Channel", channel);
        intent.putExtra("com.avoscloud.Data", data);
        if (action != null) {
            context.sendBroadcast(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
