/*
 * Click listener tied to a SpecificMonthAdapter; its onClick does nothing, and the intent field
 * starts out null.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AccountRecordClickListener implements OnClickListener {
	final SpecificMonthAdapter adapter;
	Intent intent;

	AccountRecordClickListener(SpecificMonthAdapter adapter) {
		this.adapter = adapter;
		intent = null;
	}

	@Override
	public void onClick(View arg0) {
	}

}
