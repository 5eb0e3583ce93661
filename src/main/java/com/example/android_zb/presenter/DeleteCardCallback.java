/*
 * Handles the reply to a card delete: a true success flag in the JSON body starts a fresh card
 * load, while a transport failure is only logged.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCardCallback extends RequestCallBack<String> {
	
	final BankCardPresenter presenter;
	final Context context;
	
	DeleteCardCallback(BankCardPresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("SettingTradeRecord", "" + msg);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject obj = new JSONObject(responseInfo.result);
			Object result = obj.opt("success");
			// A missing key gives the text "null" and so false. Boolean true, or the string "true"
			// in any letter case, gives true.
			boolean isOk = Boolean.parseBoolean(String.valueOf(result));
			if (isOk) {
				presenter.loadCards(context);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
