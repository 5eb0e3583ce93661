package com.example.android_zb.viewPager;

import android.support.v4.view.ViewPager;

/**
 * Page-change callbacks of a CustomViewPager.
 */
public interface CustomPageChangeListener extends ViewPager.OnPageChangeListener {
}
