/*
 * Receives the result of an image load for an index: a bitmap or a failure.
 */
package com.example.android_zb.adapter;

import android.graphics.Bitmap;

public abstract interface ImageLoadCallback
{
  public abstract void onLoadFailed(Integer index);

  public abstract void onLoadSucceeded(Integer index, Bitmap bitmap);
}
