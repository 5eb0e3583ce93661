/*
 * Adapter that serves HomeFragment's page list to the CustomViewPager, using each page's own view
 * as the pager's item key.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.example.android_zb.base.BasePage;
import com.example.android_zb.viewPager.CustomViewPager;

import java.util.ArrayList;

class HomePagerAdapter extends PagerAdapter {
    final HomeFragment home;
    private Context context;
    private ArrayList<BasePage> pages;

    /**
     * The list is stored by reference, so getCount follows later changes to HomeFragment's pages.
     */
    public HomePagerAdapter(HomeFragment home, Context context, ArrayList pages) {
        this.home = home;
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((CustomViewPager) container).addView(this.pages.get(position).getView(), 0);
        return this.pages.get(position).getView();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((CustomViewPager) container).removeView(this.pages.get(position).getView());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }
}
