/*
 * Runnable that carries a bitmap and its index to an ImageLoadCallback, for the thread that runs
 * it.
 */
package com.example.android_zb.adapter;

import android.graphics.Bitmap;

class BitmapDeliveryRetry
  implements Runnable
{
  final BitmapLoader loader;
  final ImageLoadCallback callback;
  final Integer index;
  final Bitmap bitmap;

  BitmapDeliveryRetry(BitmapLoader loader, ImageLoadCallback callback, Integer index, Bitmap bitmap)
  {
    this.loader = loader;
    this.callback = callback;
    this.index = index;
    this.bitmap = bitmap;
  }

  @Override
  public void run()
  {
    // When allowLoad is false at run time the result is thrown away without notifying the
    // callback.
    if (!this.loader.allowLoad)
      return;
    this.callback.onLoadSucceeded(this.index, this.bitmap);
  }
}
