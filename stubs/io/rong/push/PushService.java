/* Stand-in for RongCloud's push service (io.rong.push.PushService), which can't be had here:
 * runs the PushHandler for the commands PushReceiver starts it with (Connect, HeartBeat,
 * Disconnect, StopHeartBeat). runnable, posted 30 s after a ping, connects again when nothing has
 * come from the server since the ping. */
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

public class PushService extends Service {
    static PushService current;
    PushHandler handler;
    Handler mServiceHandler;

    static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            PushService service = current;
            PushClient client = service == null ? null : service.handler.client;
            if (client != null && client.lastReceived < client.lastPing) {
                service.handler.disconnect(null);
                service.handler.connectToServer(null);
            }
        }
    };

    String getPhoneInformation() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new PushHandler(this);
        mServiceHandler = new Handler();
        current = this;
        if (PushContext.getInstance() != null) {
            PushContext.getInstance().pushRunning = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("io.rong.push.Connect".equals(action)) {
            handler.connectToServer(intent);
        } else if ("io.rong.push.HeartBeat".equals(action)) {
            handler.handleHeartbeat(intent);
        } else if ("io.rong.push.Disconnect".equals(action)) {
            handler.disconnect(intent);
        } else if (intent != null) {
            if ("io.rong.push.StopHeartBeat".equals(action) && PushContext.getInstance() != null) {
                PushContext.getInstance().cancelHeartbeat();
            }
            PushReceiver.completeWakefulIntent(intent);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.disconnect(null);
        current = null;
        if (PushContext.getInstance() != null) {
            PushContext.getInstance().pushRunning = false;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
