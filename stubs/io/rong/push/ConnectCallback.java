/* Stand-in for RongCloud's push connect result (io.rong.push.ConnectCallback), which can't be had
 * here: connected -> the handler is connected and the heartbeat runs every three minutes; failed
 * -> the client is dropped and the next heartbeat tries again. */
package io.rong.push;

import java.io.IOException;

import io.rong.common.RLog;

class ConnectCallback {
    final PushHandler handler;

    ConnectCallback(PushHandler handler) {
        this.handler = handler;
    }

    void onConnected() {
        handler.connected = true;
        PushContext.getInstance().startNextHeartbeat(180000L);
    }

    void onFailure(IOException e) {
        RLog.e(this, "PushConnect", String.valueOf(e.getMessage()), e);
        handler.client = null;
        handler.connected = false;
        PushContext.getInstance().startNextHeartbeat(180000L);
    }
}
