/*
 * Dialog button listener that dismisses the dialog it was clicked in and leaves the
 * PayBaseActivity open.
 */
package com.example.android_zb;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final PayBaseActivity payActivity;

    DismissDialogListener2(final PayBaseActivity payActivity) {
        this.payActivity = payActivity;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
