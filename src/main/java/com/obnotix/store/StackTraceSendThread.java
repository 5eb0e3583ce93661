/*
 * Background thread that sends stored stack traces through CrashHandler with the given reporter,
 * then clears CrashHandler's sending flag.
 */
package com.obnotix.store;

import android.content.Context;

final class StackTraceSendThread extends Thread {
    final Context context;
    final ErrorReporter reporter;

    StackTraceSendThread(Context context, ErrorReporter errorReporter) {
        this.context = context;
        this.reporter = errorReporter;
    }

    public void run() {
        CrashHandler.sendStacktraces(this.context, this.reporter);
        // Cleared only after sendStacktraces returns normally.
        CrashHandler.sending = false;
    }
}
