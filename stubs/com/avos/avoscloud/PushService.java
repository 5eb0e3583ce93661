/* Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService), which no registry
 * serves: records the activity that opens default notifications and the activity of each
 * subscribed channel, for a later delivery to use. As a Service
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
}
