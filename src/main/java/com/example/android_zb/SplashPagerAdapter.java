/*
 * Pager adapter over the SplashActivity's prebuilt pageViews list. Each page object is the view
 * itself, so isViewFromObject compares by identity. Views are added to the pager and removed from
 * it by position. The count is zero when the list is null or empty.
 */
package com.example.android_zb;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SplashPagerAdapter extends PagerAdapter {
	final SplashActivity activity;

	SplashPagerAdapter(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemPosition(final Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no state, so restoreState has nothing to read.
		return null;
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		Object o = null;
		// With an empty list nothing is added and null is returned.
		if (this.activity.pageViews.size() > 0) {
			((ViewPager) container).addView(this.activity.pageViews.get(position));
			o = this.activity.pageViews.get(position);
		}
		return o;
	}

	@Override
	public void restoreState(final Parcelable state, final ClassLoader loader) {
	}

	@Override
	public void startUpdate(final View container) {
	}

	// removes the page view at the given position from the pager
	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		// The size check skips removal once the list is empty.
		if (this.activity.pageViews.size() > 0) {
			((ViewPager) container).removeView(this.activity.pageViews.get(position));
		}
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		if (this.activity.pageViews != null && this.activity.pageViews.size() > 0) {
			return this.activity.pageViews.size();
		}
		return 0;
	}

	@Override
	public void finishUpdate(final View container) {
	}
}
