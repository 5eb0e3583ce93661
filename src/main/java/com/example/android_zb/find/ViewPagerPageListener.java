/*
 * Each time a page is selected, stores its index under "NewFindCheckIndex" in ConfigStore and
 * calls loadData on that page. A page therefore reloads on every selection, not only the first.
 * Scroll callbacks are ignored.
 */
package com.example.android_zb.find;

import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.viewPager.CustomPageChangeListener;
import com.lidroid.xutils.util.LogUtils;

class ViewPagerPageListener
  implements CustomPageChangeListener
{
  final NewFindPage owner;

  ViewPagerPageListener(NewFindPage page)
  {
    this.owner = page;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float offset, int offsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    ConfigStore.putInt2(this.owner.context, "NewFindCheckIndex", position);
    BasePage page = (BasePage)this.owner.pages.get(position);
    LogUtils.i(page + "---------------------------------" + position);
    page.loadData();
  }
}
