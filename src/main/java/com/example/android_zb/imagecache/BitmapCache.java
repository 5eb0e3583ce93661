/*
 * Keeps bitmaps in an android.util.LruCache, available from API 12 as TargetApi marks, built in
 * the constructor as a BitmapLruCache limited to 1024*1024*10.
 */
package com.example.android_zb.imagecache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.a.a.a.m;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class BitmapCache implements m{
	private LruCache<String, Bitmap> cache;
	
	
	public BitmapCache(){
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
		int maxSize = 1024*1024*10;//10M
		cache = new BitmapLruCache (this, maxSize);
	}
}
