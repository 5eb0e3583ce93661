package com.example.android_zb.test;

import android.view.View;

/**
 * Starts a batch of balance rounds on GetBalanceTest.
 */
class StartClickListener implements View.OnClickListener {

	final GetBalanceTest activity;

	StartClickListener(final GetBalanceTest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.assetLog = "";
		activity.resultLog = "";
		activity.run = true;
		try {
			// The text is parsed as a double and truncated, so "12.7" gives 12. Empty or
			// non-numeric text throws, and numbe keeps its previous value.
			int num = (int) Double.parseDouble(activity.number.getText().toString());
			activity.numbe = num;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Every round is posted with the same 500 ms delay, so all of them fire together about
		// half a second later. A count of 4 sends 12 requests, and a negative count posts nothing.
		for (int i = 0; i < activity.numbe; i++) {
			activity.handler.postDelayed(new DelayedRequest(this, i), 500);
		}
	}
}
