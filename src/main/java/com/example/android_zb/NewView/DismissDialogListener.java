/*
 * Cancel-button handler of the close-order dialog; it only dismisses the dialog and leaves the
 * order untouched.
 */
package com.example.android_zb.NewView;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener implements OnClickListener {
    final CancelOrderClickListener owner;

    DismissDialogListener(CancelOrderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
