/*
 * Calls togglePasswordVisibility on the pay-password view at each check change without reading
 * isChecked, so the view's own state decides the result.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

class SecurityCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SecurityActivity activity;
	SecurityCheckedListener(SecurityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.payPasswordView.togglePasswordVisibility();
	}

}
