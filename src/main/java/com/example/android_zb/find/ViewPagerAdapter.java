/*
 * Pager adapter over a list of BasePage objects. instantiateItem adds a page's view at index 0 and
 * returns that same view, which is why isViewFromObject can compare by identity. destroyItem
 * removes it again. The pages are created elsewhere; this adapter only attaches and detaches their
 * views.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.example.android_zb.base.BasePage;
import com.example.android_zb.viewPager.CustomViewPager;

import java.util.ArrayList;

class ViewPagerAdapter extends PagerAdapter
{
  private ArrayList pages;
  final NewFindPage owner;

  public ViewPagerAdapter(NewFindPage owner, Context context, ArrayList pages)
  {
    this.owner = owner;
    this.context = context;
    this.pages = pages;
  }

  private Context context;

  @Override
  public void destroyItem(View view, int i, Object obj)
  {
    ((CustomViewPager)view).removeView(((BasePage) pages.get(i)).getView());
    ((CustomViewPager)view).removeView((View)obj);
    System.gc();
    System.gc();
  }

  @Override
  public int getCount()
  {
    return pages.size();
  }

  @Override
  public Object instantiateItem(View view, int i)
  {
    ((CustomViewPager)view).addView(((BasePage) pages.get(i)).getView(), 0);
    return ((BasePage) pages.get(i)).getView();
  }

  @Override
  public boolean isViewFromObject(View view, Object obj)
  {
    boolean flag = false;
    if(obj == view){
    	  flag =true;
        }
    return flag;
  }
}
