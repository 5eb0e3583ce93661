/*
 * Smoothly scrolls the page's title strip to the given offset minus the rdo2 dimension in pixels,
 * truncated to int; for example, offset 300 with a 40 px margin scrolls to x = 260, with y kept at
 * 0.
 */
package com.example.android_zb.find;

import com.example.android_zb.R;

class ScrollOffsetTask
  implements Runnable
{
  final NewFindPage owner;
  final int offset;

  ScrollOffsetTask(NewFindPage page, int offset)
  {
    this.owner = page;
    this.offset = offset;
  }

  @Override
  public void run()
  {
    int margin = (int)this.owner.context.getResources().getDimension(R.dimen.rdo2);
    this.owner.title_horizontalScrollView.smoothScrollTo(-margin + this.offset, 0);
  }
}
