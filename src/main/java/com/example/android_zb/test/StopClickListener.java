package com.example.android_zb.test;

import android.view.View;

/**
 * Clears run; rounds already posted to the handler stay queued.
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
