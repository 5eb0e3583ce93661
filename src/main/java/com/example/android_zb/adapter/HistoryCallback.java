/*
 * Handles the reply to the product history request sent by ProductAdapter. On success it parses
 * the JSON with Gson and, if the history list has entries, writes the first entry's date as
 * yyyy-MM-dd into the adapter's updateDateText. Failures are only logged.
 */
package com.example.android_zb.adapter;

import com.example.android_zb.bean.ProductHistoryBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class HistoryCallback extends RequestCallBack<String> {
	final ProductAdapter owner;
	HistoryCallback(ProductAdapter adapter) {
		owner = adapter;
				
	}

	public void onFailure(HttpException error, String msg) {
		LogUtils.d("fail_json---" + msg);
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("response_json---" + responseInfo.result);

		String json_responseRate = responseInfo.result;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		ProductHistoryBean p = gson.fromJson(responseInfo.result, ProductHistoryBean.class);
	
		if (p.isSuccess()) {
			if ((p.getData() != null) && (p.getData().getHistory() != null)) {
				if ((p.getData().getHistory().size() > 0)) {
					// Only the first history entry is used, and the adapter's getView must already
					// have bound updateDateText when this reply arrives.
					Date date = new Date(p.getData().getHistory().get(0).getDate());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					owner.updateDateText.setText("最近更新:" + sdf.format(date));
				}
			}
		}
	}

}
