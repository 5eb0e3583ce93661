/*
 * Handles a request's reply for SecurityActivity. A transport failure shows a fixed toast. If
 * success is true, it confirms with a toast, changes the payPasswordText label and reloads the
 * user profile. It also finishes the activity when fromSetPayPassword is set. If success is false,
 * it shows a failure toast.
 */
package com.example.android_zb;

import android.widget.Toast;

import com.example.android_zb.utils.SessionHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SetPasswordCallBack extends RequestCallBack<String> {
	final SecurityActivity activity;

	SetPasswordCallBack(final SecurityActivity activity) {
		this.activity = activity;
	}

	public void onFailure(final HttpException error, final String msg) {
		Toast.makeText(this.activity, "\u9a8c\u8bc1\u53d1\u9001\u5931\u8d25", Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(final ResponseInfo<String> responseInfo) {
		try {
			// get throws JSONException when the success key is absent, and the catch below turns
			// that into a toast.
			if ((Boolean) new JSONObject(responseInfo.result).get("success")) {
				Toast.makeText(this.activity, "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
				this.activity.payPasswordText.setText("\u4fee\u6539\u652f\u4ed8\u5bc6\u7801");
				SessionHelper.loadUserProfile(this.activity);
				if (this.activity.fromSetPayPassword) {
					this.activity.finish();
				}
			} else {
				Toast.makeText(this.activity, "\u8bbe\u7f6e\u5931\u8d25", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(this.activity, "json \u9519\u8bef", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
