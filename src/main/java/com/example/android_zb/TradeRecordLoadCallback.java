/*
 * Handles one page of trade-record data for the records screen. A false success posts code 1
 * through the activity's handler. A non-empty page is sorted with the bean's comparator and
 * appended to the shared records list. That list is bound to a new adapter on page 1 or when no
 * adapter exists yet, and is otherwise refreshed in place. An empty page shows a toast saying
 * everything is loaded.
 */
package com.example.android_zb;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.adapter.TradeRecordAdapter;
import com.example.android_zb.bean.TradeRecordBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Collections;

class TradeRecordLoadCallback extends RequestCallBack<String> {
	final int page;
	final MainSettingTradeRecordActivity activity;
	final Context context;

	TradeRecordLoadCallback(MainSettingTradeRecordActivity activity, int page, Context context) {
		this.activity = activity;
		this.page = page;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failure is logged, and a failed later page is asked for again by the next pull-up.
		Log.e("SettingTradeRecord", "" + msg);
		// Example: if page 3 fails, currentPage drops to 2, and the next pull-up increments it
		// back to 3.
		if (page > 1) activity.currentPage = page - 1;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		com.google.gson.Gson gson = new com.google.gson.Gson();

		activity.tradeRecord = null;

		activity.tradeRecord = gson.fromJson(responseInfo.result, TradeRecordBean.class);

		if (activity.tradeRecord.isSuccess() == false) {
			activity.loadMessage.what = 1;
			activity.handler.sendMessage(activity.loadMessage);
		} else if (activity.tradeRecord.getData() != null && activity.tradeRecord.getData().size() != 0) {

			TradeRecordBean.ComparatorUser comparator = new TradeRecordBean.ComparatorUser();
			// Only this page is sorted; appended pages are not re-sorted against records that were
			// added earlier.
			Collections.sort(activity.tradeRecord.getData(), comparator);

			for (TradeRecordBean.Data data : activity.tradeRecord.getData()) {
				activity.records.add(data);
			}
			activity.recordList.getRefreshableView()
					.setSelector(new BitmapDrawable());

			// Page 1 always gets a fresh adapter over the same list, which the refresh task has
			// already cleared before a page-1 load.
			if (page == 1) {
				activity.recordAdapter = new TradeRecordAdapter(
						context, activity.records);
				activity.recordList.getRefreshableView()
						.setAdapter(activity.recordAdapter);
			} else {
				if (activity.recordAdapter == null) {
					activity.recordAdapter = new TradeRecordAdapter(
							context, activity.records);
					activity.recordList.getRefreshableView()
							.setAdapter(activity.recordAdapter);
				} else {
					activity.recordAdapter.notifyDataSetChanged();
				}
			}
			// Cleared only after its data has been copied; a false success or an empty page leaves
			// tradeRecord set.
			activity.tradeRecord = null;
		} else {
			Toast.makeText(activity, "数据已经加载完全", Toast.LENGTH_SHORT).show();
		}

	}
}
