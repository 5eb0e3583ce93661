/*
 * Checkbox listener that toggles password visibility in the SecurityActivity's verify password
 * view on every change, whether the box was checked or unchecked.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    final SecurityActivity activity;

    CheckedChangeListener2(final SecurityActivity activity) {
        this.activity = activity;
    }
    
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        this.activity.verifyPasswordView.togglePasswordVisibility();
    }
}
