/*
 * Handles the reply to a push-installation request for MainActivity by parsing the body. It logs
 * "ok" under the "xiaoxituisong" tag when success is true, and logs the raw body otherwise. A
 * request failure shows StaticToast.getJsonError, and a JSON error is printed and logged.
 */
package com.example.android_zb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.StaticToast;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PushMessageCallback extends RequestCallBack<String>
{
	final MainActivity activity;
	final Context context;

	PushMessageCallback(MainActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException exception, String msg) 
	{
		Toast.makeText(context, StaticToast.getJsonError, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> resultObj) 
	{
		try 
		{
			JSONObject jsonObj2=new JSONObject(resultObj.result);
			com.google.gson.Gson gson=new com.google.gson.Gson();
			// A missing "success" key throws JSONException, which the catch below handles.
			if((Boolean) jsonObj2.get("success"))//创建installation成功 
			{
				Log.v("xiaoxituisong", "ok");
			}
			else 
			{
				Log.v("xiaoxituisong", resultObj.result);
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			Log.v("xiaoxituisong", e.getMessage());
		}
	}
}
