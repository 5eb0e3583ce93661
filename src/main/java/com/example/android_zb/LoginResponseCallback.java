/*
 * Handles the login reply for LoginMainActivity by mapping the JSON to Userprofile with Gson. A
 * successful profile is saved under "Userprofile", and then message 3 is posted to the activity's
 * handler. An unparseable or unsuccessful reply toasts an error code with the raw body, and a
 * transport failure toasts another code.
 */
package com.example.android_zb;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 请求登录后的接口类，获取个人信息 
 *
 */
class LoginResponseCallback extends RequestCallBack<String>
{
	final LoginMainActivity loginActivity;
	final Context context;

	LoginResponseCallback(LoginMainActivity activity, Context context)
	{
		this.loginActivity = activity;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{
		Toast.makeText(context, YjmErrorCode.YjmLogin0004 + msg, Toast.LENGTH_SHORT).show();
		Log.e("LoginMainActivity2", msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) 
	{
		com.google.gson.Gson gson=new com.google.gson.Gson();
		Userprofile u;
		try
		{
			u=gson.fromJson(responseInfo.result, Userprofile.class);
		}
		catch (com.google.gson.JsonParseException e)
		{
			// Malformed JSON is treated like an unsuccessful reply, so it reaches the error toast
			// instead of throwing out of the callback.
			u=null;
		}
		if (u != null && u.isSuccess()) 
		{
			//保存Userprofile
			ConfigStore.putObject(context, "Userprofile", u);

			// The profile is already stored when message 3 is sent.
			Message msg=Message.obtain();
			msg.what=3;
			loginActivity.handler.sendMessage(msg);
		}
		else 
		{
			Toast.makeText(context, YjmErrorCode.YjmLogin0003 + responseInfo.result, Toast.LENGTH_SHORT).show();
			Log.e("LoginMainActivity1", (u != null && u.isSuccess())+"");
		}
	}
}
