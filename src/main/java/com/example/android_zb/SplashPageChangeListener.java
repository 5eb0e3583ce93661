/*
 * Page listener for the splash ViewPager. For each selected page it sets the top and bottom texts
 * from the activity's id arrays and shows the third-step button only on the last page. It also
 * marks the selected indicator as focused and the rest as unfocused.
 */
package com.example.android_zb;

import android.support.v4.view.ViewPager;
import android.view.View;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	SplashPageChangeListener(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int statu) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int index) {
		this.activity.stepsTopText.setText(this.activity.topTextIds[index]);
		this.activity.stepsDownText.setText(this.activity.downTextIds[index]);
		// pageImageIds is used here only for the page count; with 3 images, index 2 shows the
		// button.
		if (index == this.activity.pageImageIds.length - 1) {
			this.activity.thirdStepButton.setVisibility(View.VISIBLE);
		} else {
			this.activity.thirdStepButton.setVisibility(View.INVISIBLE);
		}
		// index must be valid in topTextIds, downTextIds and indicatorImages alike.
		for (int i = 0; i < this.activity.indicatorImages.length; ++i) {
			this.activity.indicatorImages[index].setBackgroundResource(R.drawable.page_indicator_focused);
			if (index != i) {
				this.activity.indicatorImages[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}
}
