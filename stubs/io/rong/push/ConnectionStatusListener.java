/* Stand-in for RongCloud's push connection listener (io.rong.push.ConnectionStatusListener),
 * which can't be had here: a lost connection drops the client; the next heartbeat connects again. */
package io.rong.push;

import java.io.IOException;

import io.rong.common.RLog;

class ConnectionStatusListener {
    final PushHandler handler;

    ConnectionStatusListener(PushHandler handler) {
        this.handler = handler;
    }

    void onDisconnected(IOException e) {
        RLog.i(this, "PushConnect", "disconnected: " + e.getMessage());
        handler.client = null;
        handler.connected = false;
    }
}
