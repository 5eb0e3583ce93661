/*
 * Keeps HomeFragment in step when the pager lands on a page. It records the position as
 * currentPage, saves it as checkIndex in ConfigStore for the next launch, checks the matching tab
 * button and loads that page's data. Scroll callbacks are ignored.
 */
package com.example.android_zb.find;

import com.example.android_zb.base.BasePage;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.viewPager.CustomPageChangeListener;
import com.lidroid.xutils.util.LogUtils;

class HomePageChangeListener implements CustomPageChangeListener {
    final HomeFragment home;

    HomePageChangeListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.home.currentPage = position;
        ConfigStore.putInt2(this.home.context, "checkIndex", this.home.currentPage);
        (this.home.tabButtons[position]).setChecked(true);
        BasePage page = (BasePage) this.home.pages.get(position);
        LogUtils.i(page + "---------------------------------" + position);
        page.loadData();
    }
}
