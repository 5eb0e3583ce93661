/*
 * Creates the screenshot folder that ReportManager names inside the app cache, and ignores whether
 * mkdirs succeeded.
 */
package com.dramenia.core;

import android.content.Context;

import com.dramenia.util.ReportManager;

public class SdkInitializer {

    /** Makes the screenshot folder ready. */
    public static void initialize(Context context) {
        ReportManager.getInstance().getScreenshotDir(context).mkdirs();
    }
}
