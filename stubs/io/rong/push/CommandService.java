/* Stand-in for RongCloud's push command service (io.rong.push.CommandService), which can't be
 * had here: binds as the version handler (VersionHandlerStub) and runs the version check it is
 * started with. */
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CommandService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("io.rong.push.check_version".equals(intent.getAction()) && PushContext.getInstance() != null) {
                PushContext.getInstance().syncVersion();
            }
            PushReceiver.completeWakefulIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VersionHandlerStub(this);
    }
}
