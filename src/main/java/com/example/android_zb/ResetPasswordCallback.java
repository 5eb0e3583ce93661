/*
 * Handles the reset-password reply. A true success field shows a toast and closes the activity;
 * otherwise the message inside the error field is shown. The progress bar is hidden on network
 * failure and after every reply, including one whose JSON cannot be parsed.
 */
package com.example.android_zb;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordCallback extends RequestCallBack<String>{
	final ResetPasswordActivity activity;
	
	ResetPasswordCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网路连接错误", Toast.LENGTH_SHORT).show();
		activity.loginProgress.setVisibility(View.GONE);
	};

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		// 返回的数据应该是一个json类型的
		try {
			JSONObject object = new JSONObject(responseInfo.result);
			if ((Boolean) object.get("success")) {
				Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
				
				activity.finish();
				
			} else {
				// The error field holds JSON text, so it is parsed a second time to reach its
				// message.
				String error = object.get("error").toString();
				Toast.makeText(activity,
						new JSONObject(error).get("message").toString(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the try so the bar is hidden even when parsing fails.
		activity.loginProgress.setVisibility(View.GONE);
	}
}
