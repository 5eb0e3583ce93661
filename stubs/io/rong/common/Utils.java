/* Stand-in for RongCloud's push helpers (io.rong.common.Utils), which can't be had here: the
 * device id is the Android id; this build has no RongCloud navigation or push server, so asking
 * one fails with an IOException. */
package io.rong.common;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class Utils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getNavigationAddress(String deviceId) throws IOException {
        throw new IOException("No push navigation server in this build");
    }

    public static void NotifyServerPackageUninstalled(String tId, String deviceId, String appId, String packageName)
            throws IOException {
        throw new IOException("No push server in this build");
    }
}
