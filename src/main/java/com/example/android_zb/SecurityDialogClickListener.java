/*
 * Closes one of the security screen's two pay-password dialogs. The primary flag picks the first
 * dialog, which also finishes the activity when fromSetPayPassword is true; otherwise the confirm
 * dialog closes.
 */
package com.example.android_zb;

import android.view.View;

class SecurityDialogClickListener implements View.OnClickListener {
	final SecurityActivity activity;
	final boolean isPrimary;
	SecurityDialogClickListener(SecurityActivity activity, boolean isPrimary) {
		this.activity = activity;
		this.isPrimary = isPrimary;
	}

	@Override
	public void onClick(View v) {
		if (isPrimary) {
			activity.payDialog.dismiss();
			if (activity.fromSetPayPassword) {
				activity.finish();
			}
			
		} else {
			
			activity.payConfirmDialog.dismiss();
		}

	}
}
