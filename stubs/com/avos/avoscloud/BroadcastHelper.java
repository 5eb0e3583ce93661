/* Stand-in for LeanCloud's in-app event broadcast (com.avos.avoscloud.BroadcastHelper), which no
 * registry serves: sends the action to this app's own receivers with the group parameters
 * ("params", JSON), the event's data ("data": text, error, or absent) and its code ("event"). */
package com.avos.avoscloud;

import android.content.Intent;

import java.io.Serializable;

class BroadcastHelper {
    static void send(String params, String action, Serializable data, int event) {
        if (PushConfig.applicationContext == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(PushConfig.applicationContext.getPackageName());
        intent.putExtra("params", params);
        intent.putExtra("data", data);
        intent.putExtra("event", event);
        PushConfig.applicationContext.sendBroadcast(intent);
    }
}
