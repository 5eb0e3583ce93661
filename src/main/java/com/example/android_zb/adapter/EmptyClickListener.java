/*
 * Click listener tied to an AccountTradeRecordAdapter; its onClick only checks the owner's
 * updateListener and takes no further action.
 */
package com.example.android_zb.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final AccountTradeRecordAdapter owner;

	EmptyClickListener(final AccountTradeRecordAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.updateListener != null) {

		}
	}
}
