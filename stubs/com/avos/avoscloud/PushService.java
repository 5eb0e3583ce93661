/* Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService), which no registry
 * serves: records the activity that opens default notifications and the activity of each
 * subscribed channel; deliver hands a push to the app the way PushConnectionManager (in the
 * sources) does: one naming an "action" is broadcast to the app's package, any other opens its
 * channel's activity (else the default one), as a tap on its notification would. As a Service
 * (started by the push connection's ping) it holds the push connection: a ping intent keeps it
 * alive, any other start starts it; sendCommand sends on it. */
package com.avos.avoscloud;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.avos.push.notification.NotificationHandler;
import com.avos.push.packet.PushPacket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService extends Service {
    static PushConnectionManager connection;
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

    public static synchronized Class<? extends Activity> getChannelActivity(String channel) {
        return channels.get(channel);
    }

    public static Class<? extends Activity> getDefaultPushCallback() {
        return defaultCallback;
    }

    static void sendCommand(PushPacket packet) {
        if (connection != null) {
            connection.sendPacket(packet);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushConfig.applicationContext = getApplicationContext();
        PushConfig.appId = AVOSCloud.applicationId;
        connection = PushConnectionManager.getInstance(this, new NotificationHandler(this), null, AVInstallation.a().b());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.avoscloud.ping.action".equals(intent.getAction())) {
            connection.keepAlive();
        } else {
            connection.startConnection();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
