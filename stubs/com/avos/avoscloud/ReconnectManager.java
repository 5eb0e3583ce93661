/* Stand-in for LeanCloud's push reconnection (com.avos.avoscloud.ReconnectManager), which no
 * registry serves. This build has no push router address, so an attempt (after the delay given
 * to start) ends at once with code 15, "failed to connect". */
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class ReconnectManager {
    final Context context;
    final String clientId;
    private final ConnectionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable attempt = new Runnable() {
        @Override
        public void run() {
            listener.onClose(15, "No push router address");
        }
    };

    ReconnectManager(Context context, String clientId, ConnectionListener listener) {
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
    }

    void start(long delayMillis) {
        handler.removeCallbacks(attempt);
        handler.postDelayed(attempt, delayMillis);
    }

    void stop() {
        handler.removeCallbacks(attempt);
    }

    void cancel() {
        handler.removeCallbacks(attempt);
    }
}
