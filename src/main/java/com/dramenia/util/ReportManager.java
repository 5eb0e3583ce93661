/*
 * Lazily creates one shared instance that names the screenshot folder and its files and empties
 * that folder. release drops the instance, so the next getInstance builds a new one.
 */
package com.dramenia.util;

import android.content.Context;

import java.io.File;

/**
 * Where the feedback screenshots live: one folder in the app's cache.
 */
public class ReportManager {
    private static ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }

    public File getScreenshotDir(Context context) {
        return new File(context.getCacheDir(), "feedback");
    }

    /**
     * The millisecond timestamp keeps names apart, but two calls within the same millisecond get
     * the same path.
     */
    public String createScreenshotPath(Context context) {
        return new File(getScreenshotDir(context), "screenshot_" + System.currentTimeMillis() + ".png").getPath();
    }

    /**
     * Deletes only the direct children. listFiles returns null for a missing folder, and that case
     * is skipped.
     */
    public void deleteScreenshots(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
