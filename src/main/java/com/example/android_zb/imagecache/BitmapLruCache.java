package com.example.android_zb.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The bitmap memory cache of a BitmapCache; its size is counted in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
