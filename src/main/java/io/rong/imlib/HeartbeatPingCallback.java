/*
 * Handles the result of a native ping. A failure logs and asks the HeartbeatReceiver to send a
 * reconnect using the stored Context, while a success only logs.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.common.RLog;

class HeartbeatPingCallback implements NativeObject.PingCallback {
    final HeartbeatReceiver receiver;
    final Context context;

    HeartbeatPingCallback(HeartbeatReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onError() {
        RLog.d(this, "PING", "fail");
        receiver.sendReconnect(context);
    }

    @Override
    public void onSuccess() {
        RLog.d(this, "PING", "success");
    }
}
