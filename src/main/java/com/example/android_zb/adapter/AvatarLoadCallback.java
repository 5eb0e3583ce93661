/*
 * Draws a downloaded avatar bitmap into a list row's image view; a failed load is ignored, so the
 * placeholder stays.
 */
package com.example.android_zb.adapter;

import android.graphics.Bitmap;

class AvatarLoadCallback
  implements ImageLoadCallback
{
  final LatestInvestAdapter adapter;
  final ViewHolder holder;
  final String url;

  AvatarLoadCallback(LatestInvestAdapter adapter, ViewHolder holder, String url)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.url = url;
  }

  @Override
  public void onLoadFailed(Integer index)
  {
  }

  @Override
  public void onLoadSucceeded(Integer index, Bitmap bitmap)
  {
    // The bitmap is drawn only if it is non-null and the view's tag still equals this url, so an
    // image that arrives after the view was given another address is dropped.
    if ((bitmap == null) || (this.holder.avatar.getTag() == null) || (!this.holder.avatar.getTag().equals(this.url)))
      return;
    this.holder.avatar.setImageBitmap(bitmap);
  }
}
