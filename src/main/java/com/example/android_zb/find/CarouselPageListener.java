/*
 * Tracks the carousel's ViewPager. It highlights the indicator dot of the selected page and uses
 * owner.introShown to wrap an edge drag to the opposite end.
 */
package com.example.android_zb.find;

import android.support.v4.view.ViewPager;

import com.example.android_zb.R;

class CarouselPageListener implements ViewPager.OnPageChangeListener {
	final FindPage owner;
	CarouselPageListener(FindPage owner) {
		this.owner = owner;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		// Reaching idle after a drag with no settle leaves introShown false, as when dragging past
		// the first or last page; the pager then jumps to the other end.
		case 0:
			if (owner.viewPager.getCurrentItem() == owner.viewPager.getAdapter().getCount() - 1
					&& !owner.introShown) {
				owner.viewPager.setCurrentItem(0);
			} else if (owner.viewPager.getCurrentItem() == 0 && !owner.introShown) {
				owner.viewPager.setCurrentItem(owner.viewPager.getAdapter().getCount() - 1);
			}
			break;
		case 1:
			// start Sliding
			owner.introShown = false;
			break;
		case 2:
			// end Sliding
			owner.introShown = true;
			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Marks indicators[position] with point_pop and every other dot with point_push; position
		// must be below indicators.length.
		for (int i = 0; i < owner.indicators.length; i++) {
			owner.indicators[position]
					.setBackgroundResource(R.drawable.point_pop);
			if (position != i) {
				owner.indicators[i]
						.setBackgroundResource(R.drawable.point_push);
			}
		}

	}
}
