package com.example.android_zb.test;

import android.content.Intent;
import android.view.View;

import com.example.android_zb.MainCheckUrl;

/**
 * Opens MainCheckUrl on top of the balance test screen, which stays in the back stack because it
 * is not finished.
 */
class OpenCheckUrlListener implements View.OnClickListener {

	final GetBalanceTest activity;

	OpenCheckUrlListener(final GetBalanceTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,MainCheckUrl.class);
		activity.startActivity(intent);
	}

}
