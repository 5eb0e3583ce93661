/*
 * Negative button of the delete dialog built by confirmDelete: it only closes the dialog and
 * leaves the record untouched.
 */
package com.example.android_zb.presenter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	final TradeRecordPresenter presenter;
	
	DismissClickListener(TradeRecordPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
