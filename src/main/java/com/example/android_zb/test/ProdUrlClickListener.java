package com.example.android_zb.test;

import android.view.View;

/**
 * Fills the PostURL field with the production base URL, which has no trailing slash.
 */
class ProdUrlClickListener implements View.OnClickListener {

	final PostURL activity;

	ProdUrlClickListener(final PostURL activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.et.setText("https://prod.service.example/api/v1");
	}
}
