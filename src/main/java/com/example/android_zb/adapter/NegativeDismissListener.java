/*
 * Closes the activity-code dialog when its negative 返回 button is pressed; no other action follows.
 */
package com.example.android_zb.adapter;

import android.content.DialogInterface;

class NegativeDismissListener implements DialogInterface.OnClickListener {
	final LotteryClickListener listener;

	NegativeDismissListener(LotteryClickListener listener) {
		this.listener = listener;
	}
	
	@Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
