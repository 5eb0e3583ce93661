/*
 * Closes the activity-code dialog when its positive 确定 button is pressed, with no further action
 * taken.
 */
package com.example.android_zb.adapter;

import android.content.DialogInterface;

class PositiveDismissListener implements DialogInterface.OnClickListener {
    final LotteryClickListener listener;

    PositiveDismissListener(LotteryClickListener listener) {
        this.listener = listener;
    }
	@Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
