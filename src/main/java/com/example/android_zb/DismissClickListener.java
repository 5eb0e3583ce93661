/*
 * Click listener that closes the SecurityActivity's verify dialog and marks the change-password
 * container as clickable.
 */
package com.example.android_zb;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SecurityActivity activity;

    DismissClickListener(final SecurityActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View v) {
        this.activity.verifyDialog.dismiss();
        this.activity.changePasswordContainer.setClickable(true);
    }
}
