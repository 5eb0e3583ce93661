/*
 * Receives the invite-code response and parses it with Gson into GenCode. On success it shows the
 * code, stores it under a key built from the username, and captures the screen. A false success or
 * a network failure only shows a message.
 */
package com.example.android_zb;

import com.example.android_zb.bean.GenCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InviteCodeCallback extends RequestCallBack<String> {
	final MainSettingYaoQingActivity activity;

	InviteCodeCallback(MainSettingYaoQingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.showMessage("或请邀请码失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		GenCode gencode = gson.fromJson(responseInfo.result, GenCode.class);
		
		if (gencode.isSuccess())
		{
			activity.numberText.setText(gencode.getData());
			// The key is the username with GencodeData appended, so user1 is stored under
			// user1GencodeData.
			ConfigStore.putString2(activity, activity.userDetail.getData().getUsername() + "GencodeData", gencode.getData().toString());
			activity.captureScreen(activity);
		}
		else
		{
			activity.showMessage("或请邀请码失败");
		}
		
	}

}
