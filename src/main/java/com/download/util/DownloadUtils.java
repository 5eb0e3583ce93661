package com.download.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Hands a download (the new app version) to the system DownloadManager, which shows its progress
 * and completion as a notification.
 */
public class DownloadUtils {

    public static long startDownload(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
