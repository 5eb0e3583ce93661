package com.example.android_zb.test;

import android.view.View;

/**
 * Clears run; rounds still queued on the handler then do nothing.
 */
class StopClickListener implements View.OnClickListener {

	final GetBalanceTest activity;

	StopClickListener(final GetBalanceTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.run = false;
	}
}
