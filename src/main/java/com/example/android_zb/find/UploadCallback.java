/*
 * Handles the server's answer to a qualification upload. A true "success" field shows an
 * upload-succeeded toast; anything else sets the stored profile's qualified flag back to false and
 * shows a failure toast.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends RequestCallBack<String> {
	final FindPage owner;
	final Context context;
	UploadCallback(FindPage owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		// Transport failures are only logged; the stored profile is left unchanged.
		Log.v("CheckUserName", "StaticToast.getUserInfoError");

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.result);
			// optBoolean yields false when the key is missing or its value cannot be read as a
			// boolean, so such replies count as failures.
			Boolean success = jsonObject.optBoolean("success");
			if (success) {
				Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Userprofile userprofile = (Userprofile) ConfigStore.getObject(
						context, "Userprofile");
				userprofile.getData().setQualified(false);
				ConfigStore.putObject(context, "Userprofile",
						userprofile);
				Toast.makeText(context, "问卷上传不成功", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			// A body that is not JSON is only printed; no toast is shown and the profile is not
			// touched.
			e.printStackTrace();
		}

	}
}
