/*
 * Receives the reply to an avatar-address request made for MainActivity and stores the returned
 * data.url in the shared static StaticURLandName.mybitmapiconURl; a failed request is ignored.
 */
package com.example.android_zb;

import com.example.android_zb.bean.StaticURLandName;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取头像地址的回调类 
 *
 */
class AvatarResponseCallback extends RequestCallBack<String>
{
	final MainActivity activity;

	AvatarResponseCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) 
	{
		JSONObject jo;
		try 
		{
	         jo = new JSONObject(responseInfo.result);
	         Boolean suc = (Boolean) jo.get("success");
	         JSONObject jo1 = new JSONObject(jo.get("data").toString());
	         
	         // The field is cleared first, so if "data" parses but has no "url", the get below
	         // throws and the field stays null rather than keeping an old address; a missing
	         // "success" or "data" throws earlier and keeps the old value.
	         StaticURLandName.mybitmapiconURl=null;
	         StaticURLandName.mybitmapiconURl=jo1.get("url").toString();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
}
