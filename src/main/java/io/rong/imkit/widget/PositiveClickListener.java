/*
 * Forwards a dialog's positive-button click to the fragment's mAlterDialogBtnListener, passing the
 * fragment itself. When no listener is set, the click does nothing.
 */
package io.rong.imkit.widget;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final  AlterDialogFragment dialogFragment;

    PositiveClickListener(AlterDialogFragment alterDialogFragment) {
        this.dialogFragment = alterDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialogFragment.mAlterDialogBtnListener != null) {
            dialogFragment.mAlterDialogBtnListener.onDialogPositiveClick(dialogFragment);
        }
    }
}
