/*
 * Receives a ProgressInfo as a response is read; RequestTask implements it and forwards to its own
 * listener.
 */
package com.renrelor.http;

public interface ProgressListener {
    void onProgress(ProgressInfo progress);
}
