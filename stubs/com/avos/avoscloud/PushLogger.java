/* Stand-in for LeanCloud's push log (com.avos.avoscloud.PushLogger), which no registry serves. */
package com.avos.avoscloud;

import android.util.Log;

class PushLogger {
    static void log(String message) {
        Log.d("AVPush", message);
    }
}
