/*
 * Dialog button listener that dismisses the dialog and then finishes the PayBaseActivity, closing
 * the screen after the result notice.
 */
package com.example.android_zb;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final PayBaseActivity payActivity;

    FinishDialogListener(final PayBaseActivity payActivity) {
        this.payActivity = payActivity;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.payActivity.finish();
    }
}
