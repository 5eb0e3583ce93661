/*
 * Handles the response to one UserBalance request. It reads the balance and adds it to the
 * activity's balance view with a timestamp. On any parsing error it records the error in the
 * activity's resultLog and shows the message in the error view. onFailure is empty, so a failed
 * request changes neither view.
 */
package com.example.android_zb.test;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class BalanceCallback extends RequestCallBack<String> {

	final GetBalanceTest activity;
	final int index;
	
	BalanceCallback(final GetBalanceTest activity, final int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		try {
			JSONObject json = new JSONObject(info.result);
			// If the "success" or "data" key is missing, org.json throws, and control goes to the
			// catch branch.
			boolean success = (Boolean) json.get("success");
			JSONObject data = new JSONObject(json.get("data").toString());
			if (data.get("balance") != null) {
				DecimalFormat format = new DecimalFormat("0.00");
				Double.parseDouble(data.get("balance").toString());
				SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = myFmt.format(new Date());
				// The balance goes through Double, so "12.50" shows as 12.5. Each round adds
				// "index--〉时间<yyyy-MM-dd HH:mm:ss>,value;" to the end, and a non-numeric balance
				// throws into the catch branch.
				activity.balance_assets.setText(activity.balance_assets.getText().toString() + index + "--〉" +"时间"+date+","+ Double.parseDouble(data.get("balance").toString()) + ";");
			}
		} catch (Exception e) {
			Log.e("AssetPage", e.getMessage());
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
				String currentTime = myFmt.format(new Date());
			// The error entry keeps only the date, not the time, and it builds up across rounds
			// until Start clears resultLog.
			activity.resultLog += "error"+index + ";" + currentTime + ";";
			// This replaces rather than adds, so the error view shows only the latest message.
			activity.balance_error.setText(e.getMessage()+";") ;
		}
	}
}
