package com.example.android_zb.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.example.android_zb.bean.TradeRecordBean;

/**
 * Confirms deletion by asking the server to mark the record "hide". It first shows the loading
 * dialog, which hideRecord with no network, HideRecordCallback or the reload it starts dismisses.
 */
class DeleteRecordClickListener implements DialogInterface.OnClickListener {
	final TradeRecordPresenter presenter;
	final Context context;
	final TradeRecordBean.Data data;
	
	DeleteRecordClickListener(TradeRecordPresenter presenter, Context context, TradeRecordBean.Data data) {
		this.presenter = presenter;
		this.context = context;
		this.data = data;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		presenter.showLoading(context);
		presenter.hideRecord(context, data.getObjectId(), "hide");
		dialog.dismiss();
	}
}
