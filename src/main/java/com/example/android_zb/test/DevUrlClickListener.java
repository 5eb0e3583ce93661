/*
 * Fills the PostURL field with the test-service base URL, which ends in a slash.
 */
package com.example.android_zb.test;

import android.view.View;

class DevUrlClickListener implements View.OnClickListener {
	final PostURL activity;
	DevUrlClickListener(final PostURL activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.et.setText("https://test.service.example/api/v1/");
	}
}
