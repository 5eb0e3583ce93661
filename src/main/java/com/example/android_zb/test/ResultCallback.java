package com.example.android_zb.test;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Shows the outcome of a PostURL request in resultText.
 */
class ResultCallback extends RequestCallBack<String> {

	final PostURL activity;
	
	ResultCallback(final PostURL activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException e, String s) {
		// The view is replaced rather than added to, so only the last response or failure message
		// stays visible.
		activity.resultText.setText(s);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		activity.resultText.setText(info.result);
	}
}
