/*
 * Thread that hands a throwable to an error callback; any Exception the callback throws is
 * swallowed, while Errors still propagate.
 */
package com.obnotix.store;

class UncaughtErrorThread extends Thread {
    final ErrorCallback callback;
    final Throwable throwable;

    UncaughtErrorThread(ErrorCallback errorCallback, Throwable th) {
        this.callback = errorCallback;
        this.throwable = th;
    }

    public void run() {
        try {
            this.callback.handle(this.throwable);
        } catch (Exception unused) {
        }
    }
}
