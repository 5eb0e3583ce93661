/*
 * Handles the response to one UserAsset request started by GetBalanceTest. It parses the JSON body
 * with Gson and adds the first asset amount to the activity's asset view, tagged with the round
 * index.
 */
package com.example.android_zb.test;

import com.example.android_zb.bean.MyAssetsBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AssetCallback extends RequestCallBack<String> {

	final GetBalanceTest activity;
	final int index;

	AssetCallback(final GetBalanceTest activity, final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			com.google.gson.Gson jj = new com.google.gson.Gson();
			MyAssetsBean myAssetsBean = jj.fromJson(info.result, MyAssetsBean.class);
			// The tag goes in front of the existing text and the amount goes after it. For
			// example, old text "a;", index 2 and amount 5 give "number2-->a;5;". Parse errors and
			// an empty data list are printed and leave the view unchanged.
			activity.asset.setText("number"+index+"-->"+activity.asset.getText().toString() + myAssetsBean.getData().get(0).getAmount() +";");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
