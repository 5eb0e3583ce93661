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

/**
 * Handles one requested page. filter chooses what is displayed; page is the zero-based page that
 * was asked for.
 */
class TradeRecordLoadCallback extends RequestCallBack<String> {
	
	final TradeRecordPresenter p;
	final Context context;
	final int filter;
	final int page;

	
	TradeRecordLoadCallback(TradeRecordPresenter p, Context context, int filter, int page) {
		this.p = p;
		this.context = context;
		this.filter = filter;
		this.page = page;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Log.e("SettingTradeRecord", "" + arg1);
		p.showToast(context, YjmErrorCode.YjmTradeRecord4002 + arg1);
		if (p.loadingDialog != null) p.loadingDialog.dismiss();
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		try {
			Gson gson = new Gson();
			p.lastResponse = null;
			p.lastResponse = gson.fromJson(arg0.result, TradeRecordBean.class);
			
			if ( ! p.lastResponse.isSuccess() ) {
				p.showToast(context, YjmErrorCode.YjmTradeRecord4001 + arg0.result);
				if (p.loadingDialog != null) p.loadingDialog.dismiss();
				return;
			}
			
			// An empty page means everything is loaded. An empty first page (e.g. after hiding the
			// last record) leaves the lists that refresh cleared empty: cache, adapter and the
			// loading dialog follow them.
			if (p.lastResponse.getData() == null || p.lastResponse.getData().size() == 0 ) {
				Toast.makeText(context, "数据已经加载完全", Toast.LENGTH_SHORT).show();
				p.store.saveRecords(context, p.allRecords);
				if (p.adapter != null) p.adapter.notifyDataSetChanged();
				if (p.loadingDialog != null) p.loadingDialog.dismiss();
				return;
			}
			
			// 无论是否在最新页面
			p.allRecords.addAll(p.lastResponse.getData());
			// The cache always holds every page fetched since the last refresh with page 0.
			p.store.saveRecords(context, p.allRecords);
			
			// 但是显示是依据所选的筛选类型
			p.records.clear();
			// The displayed list is derived again from the cache, so the filter applies across all
			// pages.
			p.records.addAll(p.store.queryRecords(context, filter, p.useSecondAdapter));
			
			// Page 1 always hands the adapter to the view again. Other pages do so only when no
			// adapter exists yet, and otherwise just notify it.
			if (page == 1) {
				p.adapter = p.createAdapter(context, p.records);
				p.view.onAdapterReady(p.adapter);
			} else
			if (p.adapter == null) {
				p.adapter = p.createAdapter(context, p.records);
				p.view.onAdapterReady(p.adapter);
			} else {
				p.adapter.notifyDataSetChanged();
			}
			
			p.lastResponse = null;
			if (p.loadingDialog != null) p.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			p.showToast(context, YjmErrorCode.YjmTradeRecord4003 + e.getMessage());
			if (p.loadingDialog != null) p.loadingDialog.dismiss();
		}
	}
}
