/*
 * Empties the URL field of the PostURL screen.
 */
package com.example.android_zb.test;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

	final PostURL activity;

	ClearClickListener(final PostURL activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.et.setText("");
	}
}
