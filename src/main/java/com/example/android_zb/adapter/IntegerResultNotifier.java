/*
 * Runnable that reports a failed load by calling onLoadFailed with its index; unlike the bitmap
 * deliveries, it ignores the loader's allowLoad flag.
 */
package com.example.android_zb.adapter;

class IntegerResultNotifier
  implements Runnable
{
  final BitmapLoader loader;
  final ImageLoadCallback callback;
  final Integer index;

  IntegerResultNotifier(BitmapLoader loader, ImageLoadCallback callback, Integer index)
  {
    this.loader = loader;
    this.callback = callback;
    this.index = index;
  }

  @Override
  public void run()
  {
    this.callback.onLoadFailed(this.index);
  }
}
