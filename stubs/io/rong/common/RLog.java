/* Stand-in for RongCloud's log (io.rong.common.RLog), which can't be had here: logcat under the
 * caller's class name, "tag: message". */
package io.rong.common;

import android.util.Log;

public class RLog {
    private static String name(Object caller) {
        return caller == null ? "RLog" : caller.getClass().getSimpleName();
    }

    public static void d(Object caller, String tag, String message) {
        Log.d(name(caller), tag + ": " + message);
    }

    public static void i(Object caller, String tag, String message) {
        Log.i(name(caller), tag + ": " + message);
    }

    public static void e(Object caller, String tag, String message) {
        Log.e(name(caller), tag + ": " + message);
    }

    public static void e(Object caller, String tag, String message, Throwable t) {
        Log.e(name(caller), tag + ": " + message, t);
    }
}
