/*
 * Starts an AsyncTask that takes no parameters, using its plain execute().
 */
package com.dramenia.util;

import android.os.AsyncTask;

public class TaskExecutor {

    public static void execute(AsyncTask<Void, ?, ?> task) {
        task.execute();
    }
}
