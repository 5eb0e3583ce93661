package com.obnotix.store;

import android.content.Context;

import com.example.android_zb.bean.StaticAllURL;

/**
 * Crash reporting: from init on, uncaught errors are kept as stack trace files (CrashHandler), and
 * the files left by earlier runs are sent to the backend's crash report address on a background
 * thread.
 */
public class CrashReporter {

    public static void init(Context context, String appId) {
        Context app = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, current));
        if (!CrashHandler.sending && CrashHandler.stacktraces(app).length > 0) {
            CrashHandler.sending = true;
            new StackTraceSendThread(app, new ErrorReporter(StaticAllURL.GetURL(app, "CrashReport"), appId)).start();
        }
    }
}
