/* Stand-in for RongCloud IMLib's heartbeat receiver (io.rong.imlib.HeartbeatReceiver), which can't
 * be had here: a failed ping asks the push side to connect again. */
package io.rong.imlib;

import android.content.Context;

import io.rong.push.PushContext;

public class HeartbeatReceiver {
    void sendReconnect(Context context) {
        if (PushContext.getInstance() != null) {
            PushContext.getInstance().sendConnectCommand(context, null);
        }
    }
}
