/*
 * Forwards a row click to the owner's deleteListener with the view, the bound position and
 * owner.currentData's object id, read when the click happens; without a listener nothing happens.
 */
package com.example.android_zb.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AccountTradeRecordAdapter owner;
	final int position;

	ItemClickListener(final AccountTradeRecordAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.deleteListener != null) {
			owner.deleteListener.onItemClick(v, position, owner.currentData.getObjectId());
		}
	}
}
