/*
 * Runnable for one image download. It parks on the loader's lock while allowLoad is false, then
 * calls downloadImage if this is the first load or if the index falls within the loader's start
 * and stop limits.
 */
package com.example.android_zb.adapter;

import android.util.Log;

class ImageDownloadTask
  implements Runnable
{
  final BitmapLoader loader;
  final String url;
  final Integer index;
  final ImageLoadCallback callback;

  ImageDownloadTask(BitmapLoader loader, String url, Integer index, ImageLoadCallback callback)
  {
    this.loader = loader;
    this.url = url;
    this.index = index;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Log.i("SyncImageLoader", "进入线程，下载图片,url=" + this.url);
    // wait until loading is allowed again
    if (!this.loader.allowLoad)
      synchronized (this.loader.lock)
      {
        try
        {
          this.loader.lock.wait();
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    if ((this.loader.allowLoad) && (this.loader.firstLoad))
      this.loader.downloadImage(this.url, this.index, this.callback);
    // Both limits are inclusive: with limits 3 and 8, index 5 downloads and index 9 does not.
    if ((this.loader.allowLoad) && (this.index.intValue() <= this.loader.stopLoadLimit) && (this.index.intValue() >= this.loader.startLoadLimit))
      this.loader.downloadImage(this.url, this.index, this.callback);
  }
}
