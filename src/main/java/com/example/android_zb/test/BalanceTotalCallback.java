/*
 * Handles one BalanceTotal response. It parses the body into BalanceTotalBean with Gson and, only
 * when the bean reports success, adds the locked money to the activity's balanceTotal view.
 */
package com.example.android_zb.test;

import com.example.android_zb.bean.BalanceTotalBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BalanceTotalCallback extends RequestCallBack<String> {

	final GetBalanceTest activity;
	final int index;
	
	BalanceTotalCallback(final GetBalanceTest activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> bean) {
		try {
			com.google.gson.Gson jj = new com.google.gson.Gson();
			BalanceTotalBean balanceTotalBean = jj
					.fromJson(bean.result, BalanceTotalBean.class);
			if (balanceTotalBean.isSuccess()) {
				// This has the same layout as the asset view: the "number"+index+"-->" tag comes
				// first, then the old text, then the value and ";". Any exception here is silently
				// dropped.
				activity.balanceTotal.setText("number"+index+"-->"+activity.balanceTotal.getText().toString()
								+ balanceTotalBean.getData().getLockedMoney() + ";");
			}
		} catch (Exception message) {
		}
	}
}
