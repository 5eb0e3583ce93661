/*
 * Drives the trade-record screen: pages records in from the server, filters them for display,
 * opens a record's detail screen and hides records after a confirm dialog. refresh with page 0
 * clears both lists and calls loadRecords, whose callback fills allRecords and rebuilds records;
 * offline, records is filled from the store cache instead. The view is cast to Activity and used
 * as the Context, so it must be one. The records list object is refilled in place, so the single
 * adapter bound to it shows each change after notifyDataSetChanged.
 */
package com.example.android_zb.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.android_zb.NewView.AdapterCallback;
import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.R;
import com.example.android_zb.model.SharedPrefTradeRecordStore;
import com.example.android_zb.model.TradeRecordDataSource;
import com.example.android_zb.adapter.TradeRecordAdapter;
import com.example.android_zb.adapter.TradeRecordAdapter2;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordPresenter extends ToastHelper {
	
	/**
	 * Selects TradeRecordAdapter2 and is also passed to the store as its isNew flag, so in this
	 * mode records still in the "submit" state are hidden.
	 */
	boolean useSecondAdapter = false;
	TradeRecordDataSource store;
	AdapterCallback view;
	List<TradeRecordBean.Data> records;
	/**
	 * Every record fetched since the last page-0 refresh; records holds the filtered subset shown
	 * on screen.
	 */
	List<TradeRecordBean.Data> allRecords;
	BaseAdapter adapter;
	private Context context;
	public TradeRecordBean lastResponse = null;
	
	public TradeRecordPresenter(AdapterCallback view, boolean isAdapter2) {
		this.store = new SharedPrefTradeRecordStore();
		this.view = view;
		this.records = new ArrayList<>();
		this.allRecords = new ArrayList<>();
		this.useSecondAdapter = isAdapter2;
		this.context = (Activity) view;
	}
	
	BaseAdapter createAdapter(Context context, List<TradeRecordBean.Data> records) {
		// The adapter is built only once; later calls return it unchanged and ignore the list
		// argument.
		if (adapter == null) {
			if (useSecondAdapter) {
				adapter = new TradeRecordAdapter2(context, records);
			} else {
				adapter = new TradeRecordAdapter(context, records);
			}
		}
		return adapter;
	}
	
	CustomDialog loadingDialog;
	final void showLoading(Context context) {
		if (context != null) {
			// The layout is inflated on every call but used only when the dialog is first created;
			// later calls show the same dialog again.
			View circleView = View.inflate(context, R.layout.main_find_wait_dialog, null);
			if (loadingDialog == null) {
				loadingDialog = new CustomDialog(context, 0, 0, circleView, R.style.dialog);
			}
			loadingDialog.setCancelable(true);
			loadingDialog.show();
		}
	}
	
	private void loadRecords(final Context context, final int page, final int filter) {
		
		if ( ! NetworkUtils.isNetworkAvailable(context) ) {
			this.loadLocalRecords(context, filter);
			if (loadingDialog != null) loadingDialog.dismiss();
			showToast(context, YjmErrorCode.InError);
			return;
		}
		
		RequestParams requestParams = new RequestParams();
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		String api = StaticAllURL.GetURL(context, "UserDeals");
		// The "*" in the URL template takes the one-based page number, so page 0 requests page 1.
		api = api.replace("*", (page + 1) + "");
		httpUtils.send(HttpRequest.HttpMethod.GET, api, null, new TradeRecordLoadCallback(this, context, filter, page));
	}
	
	void hideRecord(Context context, String objectId, String viewState) {
		if ( ! NetworkUtils.isNetworkAvailable(context) ) {
			if (loadingDialog != null) loadingDialog.dismiss();
			showToast(context, YjmErrorCode.InError);
			return;
		}
		RequestParams requestParams = new RequestParams();
		HttpUtils httpUtils = NetworkUtils.createCookieHttpUtils(context);
		String api = StaticAllURL.GetURL(context, "HideRecordId");
		// The record id fills the "*" in the template, and the requested state goes in the POST
		// body.
		api = api.replace("*", objectId);
		requestParams.addBodyParameter("viewState", viewState);
		
		httpUtils.send(HttpRequest.HttpMethod.POST, api, requestParams, new HideRecordCallback(this, context));
	}
	
	// ----------------------------------------------------
	
	public void refresh(int page, int filter) {
		if (this.records == null) this.records = new ArrayList<>();
		if (this.allRecords == null) this.allRecords = new ArrayList<>();
		// Page 0 starts over, so records from earlier pages are dropped before the first page is
		// fetched again.
		if (page == 0) {
			this.records.clear();
			this.allRecords.clear();
		}
		
		loadRecords(((Context) view), page, filter);
	}
	
	public void openDetail(Context context, int position) {
		// An out-of-range position throws from get; a record lacking an action or a state opens
		// nothing.
		TradeRecordBean.Data data = (this.records != null) ? this.records.get(position) : null;
		if (data != null && data.getAction() != null && data.getState() != null) {
			Intent intent = new Intent(context, MainFindBuyOkNew.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TradeRecordData", data);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		}
	}
	
	public void confirmDelete(Context context, int position) {
		TradeRecordBean.Data data = (this.records != null) ? this.records.get(position) : null;
		// Only records in the "done", "reject" or "cancel" state offer the delete dialog, which is
		// titled with the record's sn.
		if ("done".equals(data.getState()) || "reject".equals(data.getState()) || "cancel".equals(data.getState()) ) {
			if (data != null && data.getAction() != null && data.getState() != null) {
				new AlertDialog.Builder(context)
					.setTitle("删除订单：" + data.getSn())
					.setPositiveButton("删除", new DeleteRecordClickListener(this, context, data))
					.setNegativeButton("取消", new DismissClickListener(this))
					.show().setCancelable(true);
			}
		}
	}
	
	// ----------------------------------------------------
	
	public void loadLocalRecords(Context context, int filter) {
		if (this.records == null) this.records = new ArrayList<>();
		this.records.clear();
		// Offline path: the cached records are filtered the same way as after a network page, and
		// the adapter is handed to the view on each call.
		this.records.addAll(this.store.queryRecords(context, filter, this.useSecondAdapter));
		
		this.adapter = createAdapter(context, this.records);
		view.onAdapterReady(this.adapter);
	}
	
}
