package com.dramenia.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public class BitmapSaver {

    /** Writes the bitmap as PNG; false when there is none or the write fails. */
    public static Boolean save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
