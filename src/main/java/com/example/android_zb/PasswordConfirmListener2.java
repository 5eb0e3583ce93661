/*
 * Confirms a six-digit pay password in two rounds. With isSetup true, the entered value opens a
 * second dialog for re-entry. With it false, the entry must equal firstPassword before
 * setPayPassword is called.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.Toast;

class PasswordConfirmListener2 implements View.OnClickListener {
	final SecurityActivity activity;

	final boolean isSetup;
	final String firstPassword;
	PasswordConfirmListener2(SecurityActivity activity, boolean isSetup, String firstPassword) {
		this.activity = activity;
		this.isSetup = isSetup;
		this.firstPassword = firstPassword;
	}
	
	@Override
	public void onClick(View v) {
		// Any entry shorter than 6 characters is rejected; longer entries pass this check.
		if (activity.payPasswordView.getPassWord().toString().length() < 6) {
			Toast toast = Toast.makeText(activity, "密码必须为6位", Toast.LENGTH_LONG);
			toast.show();
		} else if(isSetup){
			activity.showPayPasswordDialog(activity,activity.payPasswordView.getPassWord(),false);
			// The first dialog closes only after the confirm dialog has been opened with the
			// entered value.
			activity.payDialog.dismiss();
		} else {
			if (!activity.payPasswordView.getPassWord().toString().equals(firstPassword)) {
				Toast toast2 = Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_LONG);
				toast2.show();
			} else {
				
				activity.setPayPassword(activity.payPasswordView.getPassWord().toString());				
				activity.payConfirmDialog.dismiss();
			}
		}
	}
	

}
