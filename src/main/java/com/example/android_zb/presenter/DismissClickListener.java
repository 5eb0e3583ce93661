package com.example.android_zb.presenter;

import android.content.DialogInterface;

/**
 * Cancel button of the delete dialog. It only dismisses; the presenter reference is not used.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
	
	final TradeRecordPresenter p;
	
	DismissClickListener(TradeRecordPresenter p) {
		this.p = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
