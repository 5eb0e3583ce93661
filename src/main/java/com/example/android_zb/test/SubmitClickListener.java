package com.example.android_zb.test;

import android.view.View;

/**
 * Submits the PostURL field's current text as the request URL.
 */
class SubmitClickListener implements View.OnClickListener {

	final PostURL activity;

	SubmitClickListener(final PostURL activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.sendRequest(activity.context, activity.et
					.getText().toString());
		} catch (Exception e) {
			// Exceptions from sendRequest are printed and swallowed, so a bad submission does not
			// end the click handling with a crash.
			e.printStackTrace();
		}
	}

}
