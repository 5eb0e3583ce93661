/*
 * Reports the outcome of the reset screen's SMS request with toasts. A true success field shows a
 * success toast; otherwise the message inside the error field is shown. Unparsable replies and
 * network failures each get their own failure toast.
 */
package com.example.android_zb;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SmsSendCallback extends RequestCallBack<String> {
	final ResetPasswordActivity activity;

	SmsSendCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络连接错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println(responseInfo.result);
		JSONObject object;
		try {
			object = new JSONObject(responseInfo.result);

			if ((Boolean) object.get("success")) {
				Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The error field carries JSON text, so it is parsed again; a missing message key
				// also ends in the catch below.
				JSONObject errorObject = new JSONObject(object.get("error")
						.toString());

				Toast.makeText(activity,
						errorObject.get("message").toString(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Parse errors are printed and a failure toast is shown.
			e.printStackTrace();
			Toast.makeText(activity, "短信发送失败", Toast.LENGTH_SHORT).show();
		}
	}

}
