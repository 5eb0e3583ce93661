/*
 * Runnable that passes its captured bitmap to the helper's updateBitmap when run, and skips the
 * call when the bitmap is null.
 */
package com.example.android_zb.NewView;

import android.graphics.Bitmap;

class BitmapUpdateRunnable implements Runnable {
    final EntrustVHelper helper;
    final Bitmap bitmap;

    BitmapUpdateRunnable(EntrustVHelper helper, Bitmap bitmap) {
        this.helper = helper;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            helper.updateBitmap(bitmap);
        }
    }
}
