/*
 * Handles one page of the trade-record list. Each good page is appended to presenter.allRecords
 * and saved through the store. The visible presenter.records list is then rebuilt from the store
 * with the chosen filter, before the adapter is created or told to redraw. Every path ends by
 * closing the loading dialog.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TradeRecordLoadCallback extends RequestCallBack<String> {
	
	final TradeRecordPresenter presenter;
	final Context context;
	/**
	 * filter and page are the values given to loadRecords; page is zero-based, one less than the
	 * page number put in the URL.
	 */
	final int filter;
	final int page;

	
	TradeRecordLoadCallback(TradeRecordPresenter presenter, Context context, int filter, int page) {
		this.presenter = presenter;
		this.context = context;
		this.filter = filter;
		this.page = page;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("SettingTradeRecord", "" + msg);
		presenter.showToast(context, YjmErrorCode.YjmTradeRecord4002 + msg);
		if (presenter.loadingDialog != null) presenter.loadingDialog.dismiss();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Gson gson = new Gson();
			presenter.lastResponse = null;
			presenter.lastResponse = gson.fromJson(responseInfo.result, TradeRecordBean.class);
			
			if ( ! presenter.lastResponse.isSuccess() ) {
				presenter.showToast(context, YjmErrorCode.YjmTradeRecord4001 + responseInfo.result);
				if (presenter.loadingDialog != null) presenter.loadingDialog.dismiss();
				return;
			}
			
			// An empty page means everything is loaded. An empty first page (e.g. after hiding the
			// last record) leaves the lists that refresh cleared empty: cache, adapter and the
			// loading dialog follow them.
			if (presenter.lastResponse.getData() == null || presenter.lastResponse.getData().size() == 0 ) {
				Toast.makeText(context, "数据已经加载完全", Toast.LENGTH_SHORT).show();
				presenter.store.saveRecords(context, presenter.allRecords);
				if (presenter.adapter != null) presenter.adapter.notifyDataSetChanged();
				if (presenter.loadingDialog != null) presenter.loadingDialog.dismiss();
				return;
			}
			
			// 无论是否在最新页面
			presenter.allRecords.addAll(presenter.lastResponse.getData());
			presenter.store.saveRecords(context, presenter.allRecords);
			
			// 但是显示是依据所选的筛选类型
			presenter.records.clear();
			// Records are reread from the store rather than copied from allRecords, so zero-money
			// records drop out and the filter applies. For example, 20 loaded records with 2 of
			// zero money leave 18 stored, and filter 5 then shows only the purchase ones.
			presenter.records.addAll(presenter.store.queryRecords(context, filter, presenter.useSecondAdapter));
			
			// For page 1 the adapter is handed to the view again; createAdapter returns the
			// existing adapter when there is one, still bound to the same records list.
			if (page == 1) {
				presenter.adapter = presenter.createAdapter(context, presenter.records);
				presenter.view.onAdapterReady(presenter.adapter);
			} else
			if (presenter.adapter == null) {
				presenter.adapter = presenter.createAdapter(context, presenter.records);
				presenter.view.onAdapterReady(presenter.adapter);
			} else {
				presenter.adapter.notifyDataSetChanged();
			}
			
			presenter.lastResponse = null;
			if (presenter.loadingDialog != null) presenter.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			presenter.showToast(context, YjmErrorCode.YjmTradeRecord4003 + e.getMessage());
			if (presenter.loadingDialog != null) presenter.loadingDialog.dismiss();
		}
	}
}
