/*
 * Closes the account activity's quit dialog when the view this listener is attached to is clicked.
 */
package com.example.android_zb;

import android.view.View;

class AccountDismissListener implements View.OnClickListener {
	final AccountActivity activity;
	AccountDismissListener(AccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.quitDialog.dismiss();
	}

}
