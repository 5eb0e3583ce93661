/*
 * Advances the owner's carousel index by one, wrapping at pageCount, then posts an empty message
 * so the pager moves on the handler's thread.
 */
package com.example.android_zb.find;

import android.util.Log;

/**
 * 自动切换
 */
public class AutoScrollTask implements Runnable {
	final FindPage owner;
	public AutoScrollTask(FindPage owner) {
		this.owner = owner;
	}
	public void run() {
		synchronized (owner.viewPager) {
			Log.v("lx", "currentItem"+owner.imageIndex);
			owner.introShown = true;
			// pageCount must be nonzero; with 3 pages, index 2 wraps to 0.
			owner.imageIndex = (owner.imageIndex + 1) % owner.pageCount;
			owner.messageHandler.obtainMessage().sendToTarget();
		}
	}


}
