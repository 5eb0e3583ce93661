/*
 * Fetches images over HTTP on a shared pool of three threads and posts each result or failure back
 * to the main thread through small Runnable classes. loadBitmap fetches once, while loadImage
 * tries up to twice before reporting failure. Each fetch opens its own connection with ten-second
 * connect and read timeouts and returns null on any error.
 */
package com.example.android_zb.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads pictures on worker threads and hands them to their callbacks on the main thread.
 * Loading can be held back (allowLoad false: tasks wait on lock). After the first pass only the
 * indexes within startLoadLimit..stopLoadLimit are loaded; the range starts empty.
 */
public class BitmapLoader {
    private static final String TAG = "SyncImageLoader";
    /**
     * Static, so every loader shares the same three threads; further tasks wait in the pool's
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so the deliveries run on the main thread whichever worker did the
     * fetch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    boolean allowLoad = true;
    boolean firstLoad = true;
    Object lock = new Object();
    int startLoadLimit = 0;
    int stopLoadLimit = -1;

    public BitmapLoader() {
    }

    public void loadBitmap(Integer index, String url, ImageLoadCallback callback) {
        EXECUTOR.execute(new ImageDownloadTask(this, url, index, callback));
    }

    public void loadImage(int index, String url, ImageLoadCallback callback) {
        EXECUTOR.execute(new ImageDownloadRetryTask(this, url, Integer.valueOf(index), callback));
    }

    /**
     * Runs on a worker thread. A null from fetch covers both network errors and data that isn't an
     * image, and is reported by index.
     */
    void downloadImage(String url, Integer index, ImageLoadCallback callback) {
        Bitmap bitmap = fetch(url);
        if (bitmap != null) {
            handler.post(new BitmapDelivery(this, callback, index, bitmap));
        } else {
            handler.post(new IntegerResultNotifier(this, callback, index));
        }
    }

    /** Tries a second time when the first download fails. */
    void retryDownloadImage(String url, Integer index, ImageLoadCallback callback) {
        Bitmap bitmap = fetch(url);
        if (bitmap != null) {
            handler.post(new BitmapDeliveryAlt(this, callback, index, bitmap));
            return;
        }
        // The second attempt follows at once, with no pause between the two tries.
        bitmap = fetch(url);
        if (bitmap != null) {
            handler.post(new BitmapDeliveryRetry(this, callback, index, bitmap));
        } else {
            handler.post(new IntegerResultNotifierAlt(this, callback, index));
        }
    }

    private static Bitmap fetch(String url) {
        try {
            // A bad URL or any IOException lands in the catch and gives null; decodeStream itself
            // returns null for bytes that aren't an image.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "下载图片失败,url=" + url + " " + e);
            return null;
        }
    }
}
