/* Stand-in for LeanCloud's installation (AVInstallation; a() = getCurrentInstallation,
 * a(ey) = saveInBackground, b() = getInstallationId), which no registry serves: one installation
 * per app, whose id is made once and kept in the app's preferences. Saving stores it and reports
 * on the main thread. */
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
    private static AVInstallation current;
    private String installationId;

    public static synchronized AVInstallation a() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public void a(final ey callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AVOSCloud.applicationContext == null) {
                    callback.b(new h("AVOSCloud.initialize has not been called"));
                    return;
                }
                b();
                callback.b(null);
            }
        });
    }

    public synchronized String b() {
        if (installationId == null && AVOSCloud.applicationContext != null) {
            SharedPreferences prefs = AVOSCloud.applicationContext
                    .getSharedPreferences("com.avos.avoscloud", Context.MODE_PRIVATE);
            installationId = prefs.getString("installationId", null);
            if (installationId == null) {
                installationId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("installationId", installationId).commit();
            }
        }
        return installationId;
    }
}
