/*
 * Moves the owner's ViewPager to owner.imageIndex whenever any message arrives; the message's
 * content is ignored.
 */
package com.example.android_zb.find;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler {
	final FindPage owner;
	CarouselHandler(FindPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		owner.viewPager.setCurrentItem(owner.imageIndex);
	}
}
