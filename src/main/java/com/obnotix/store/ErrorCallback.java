package com.obnotix.store;

/**
 * Told of an uncaught error (run through UncaughtErrorThread).
 */
public interface ErrorCallback {
    void handle(Throwable throwable);
}
