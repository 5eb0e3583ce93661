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

	public void onFailure(HttpException arg0, String arg1) {
		LogUtils.d("fail_json---" + arg1);
	}

	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.d("response_json---" + arg0.result);

		String json_responseRate = arg0.result;
		com.google.gson.Gson gson = new com.google.gson.Gson();
		ProductHistoryBean p = gson.fromJson(arg0.result, ProductHistoryBean.class);
	
		if (p.isSuccess()) {
			if ((p.getData() != null) && (p.getData().getHistory() != null)) {
				if ((p.getData().getHistory().size() > 0)) {
					Date date = new Date(p.getData().getHistory().get(0).getDate());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					owner.updateDateText.setText("最近更新:" + sdf.format(date));
				}
			}
		}
	}

}
