/*
 * Turns the outcome of the login request into a code on a Message supplied by the activity, then
 * posts it to the activity's handler. Code 0 means the login was accepted, 1 means a rejected
 * reply or bad JSON, and 2 means a network failure. Start and progress events are only logged.
 */
package com.example.android_zb;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PolyraisedLoginCallback extends RequestCallBack<String> {
	
	final Message message;

	final PolyraisedLoginMainActivity activity;
	PolyraisedLoginCallback(PolyraisedLoginMainActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		System.out.println("error        " + msg);
		message.what = 2;
		activity.handler.sendMessage(message);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		System.out.println("loading");
	}

	@Override
	public void onStart() {
		System.out.println("start");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		System.out.println(responseInfo.result);

		try {

			JSONObject object = new JSONObject(responseInfo.result);

			// A code of 800, or a message field equal to the login text, counts as success; a
			// missing code key throws and becomes 1.
			if ("800".equals(object.get("code").toString())
					|| object.get("message").toString().equals("登录")) {
				message.what = 0;
			} else {
				message.what = 1;
			}

		} catch (JSONException e) {

			message.what = 1;

			e.printStackTrace();
		} finally {
			// finally posts the message exactly once, whether or not parsing succeeded.
			activity.handler.sendMessage(message);
		}
	}
}
