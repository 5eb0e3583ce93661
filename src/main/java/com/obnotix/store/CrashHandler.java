/*
 * Saves crashes as time-named files so they outlive the dying process, then hands the error to the
 * handler it replaced. The static helpers list those files. Given an ErrorReporter, they read each
 * whole file and pass its text to send. A file is deleted only when send returns true, so unsent
 * traces stay for a later call.
 */
package com.obnotix.store;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes each uncaught error's stack trace to a ".stacktrace" file in the app's files folder, then
 * lets the previous handler end the process. sendStacktraces later sends those files and deletes
 * each one the server took.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    static boolean sending = false;
    private final Context context;
    final Thread.UncaughtExceptionHandler previous;

    CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(),
                    System.currentTimeMillis() + ".stacktrace"));
            out.write(trace.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    static File[] stacktraces(Context context) {
        File[] files = context.getFilesDir().listFiles(new StacktraceFileFilter());
        // listFiles gives null when the folder can't be listed; an empty array lets callers loop
        // without a check.
        return files == null ? new File[0] : files;
    }

    static void sendStacktraces(Context context, ErrorReporter reporter) {
        for (File file : stacktraces(context)) {
            try {
                FileInputStream in = new FileInputStream(file);
                // The whole file goes into one array sized by its length.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
                in.close();
                if (reporter.send(new String(bytes, "UTF-8"))) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
