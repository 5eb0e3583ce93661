package com.update.check;

/**
 * Outcome of an update check (com.dramenia.update.UpdateChecker), told on the main thread.
 */
public abstract class UpdateCheckCallback {

    /** The server has no version newer than the running one. */
    public abstract void onLatestVersion();

    /** The server has a newer version; json is its whole answer: {code:"0", data:{versionCode, versionName, releaseNote, downloadURL}}. */
    public abstract void onNewVersion(String json);
}
