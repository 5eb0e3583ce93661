/*
 * Handles the reply to hideRecord. Success reloads the trade list from its first page with filter
 * 0, and that load closes the loading dialog. A false flag, a transport error or an unreadable
 * body shows a coded toast and closes the dialog here instead.
 */
package com.example.android_zb.presenter;

import android.content.Context;
import android.util.Log;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class HideRecordCallback extends RequestCallBack<String> {
	
	final TradeRecordPresenter presenter;
	final Context context;
	
	HideRecordCallback(TradeRecordPresenter presenter, Context context) {
		this.presenter = presenter;
		this.context = context;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.e("SettingTradeRecord", "" + msg);
		presenter.showToast(context, YjmErrorCode.YjmTradeRecord4005 + msg);
		if (presenter.loadingDialog != null) {
			presenter.loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject obj = new JSONObject(responseInfo.result);
			// A body without "success" makes opt return null, so toString throws and the catch
			// below shows the 4006 toast.
			boolean isOk = Boolean.parseBoolean(obj.opt("success").toString());
			if (isOk) {
				presenter.refresh(0, 0);
			} else {
				presenter.showToast(context, YjmErrorCode.YjmTradeRecord4004 + responseInfo.result);
				if (presenter.loadingDialog != null) {
					presenter.loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			presenter.showToast(context, YjmErrorCode.YjmTradeRecord4006 + e.getMessage());
			if (presenter.loadingDialog != null) {
				presenter.loadingDialog.dismiss();
			}
		}
	}
}
