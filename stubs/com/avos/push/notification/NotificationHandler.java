/* Stand-in for LeanCloud's push notification maker (com.avos.push.notification.NotificationHandler),
 * which no registry serves: a push on a subscribed channel (else the default) becomes a
 * notification that opens the Activity PushService keeps for it, the push extras in its intent. */
package com.avos.push.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.PushService;

public class NotificationHandler {
    private final Context context;
    private int lastId;

    public NotificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean containsChannel(String channel) {
        return PushService.getChannelActivity(channel) != null;
    }

    public void showNotification(String channel, String message, Intent intent) {
        Class<? extends Activity> target = PushService.getChannelActivity(channel);
        if (target == null) {
            target = PushService.getDefaultPushCallback();
        }
        if (target == null) {
            return;
        }
        intent.setClass(context, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = ++lastId;
        PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
