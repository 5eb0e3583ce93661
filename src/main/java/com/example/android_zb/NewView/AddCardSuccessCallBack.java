/*
 * Reacts to an add-card response for SettingAddUserCard more quietly than AddCardCallBack.
 * Transport failures are only logged, and a true "success" flag closes the screen. Otherwise
 * nothing visible happens, except for a JSON parse error, which is shown as a toast.
 */
package com.example.android_zb.NewView;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AddCardSuccessCallBack extends RequestCallBack<String> {
	
	AddCardSuccessCallBack(final SettingAddUserCard settingAddUserCardActivityNew) {
		this.owner = settingAddUserCardActivityNew;
	}
	
	@Override
	public void onFailure(final HttpException error, final String msg) {
		Log.e("SettingTradeRecord", msg + "");
	}
	
	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(responseInfo.result);
			Object object = jsonObject.opt("success");
			// String.valueOf turns a missing field into "null", which parses as false, so an
			// absent flag leaves the screen open instead of throwing.
			boolean bool = Boolean.parseBoolean(String.valueOf(object));
			if (bool) {
				this.owner.finish();
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
			Toast.makeText(this.owner.context5, exception.getMessage(), Toast.LENGTH_SHORT).show();
		} 
	}
	
	final SettingAddUserCard owner;
}
