/*
 * Click listener holding a TradeRecordAdapter; onClick does nothing and the intent field starts
 * out null.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TradeRecordClickListener implements OnClickListener {
	final TradeRecordAdapter adapter;
	Intent intent;

	TradeRecordClickListener(TradeRecordAdapter adapter) {
		this.adapter = adapter;
		intent = null;
	}

	@Override
	public void onClick(View arg0) {
	}

}
