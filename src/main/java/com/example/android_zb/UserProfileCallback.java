/*
 * Finishes sign-up by handling the user-profile reply. A successful reply is stored under
 * Userprofile, the main activity is brought forward, and the registration activity finishes. A
 * false success flag or a network failure shows the JSON error toast instead.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserProfileCallback extends RequestCallBack<String> {
	final NewUserMainActivity activity;
	final Context context;
	
	UserProfileCallback(NewUserMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(context, StaticToast.getJsonError, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		com.google.gson.Gson gson = new com.google.gson.Gson();

		Userprofile userprofile = gson.fromJson(responseInfo.result,
				Userprofile.class);

		if (userprofile.isSuccess()) {
			ConfigStore.putObject(context, "Userprofile",
					userprofile);

			Intent intent = new Intent(activity, MainActivity.class);
			// REORDER_TO_FRONT reuses a running MainActivity instance in the task if there is one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			// Finishing removes the registration screen, so Back does not return to it.
			activity.finish();
		} else {
			Toast.makeText(context, StaticToast.getJsonError,
					Toast.LENGTH_SHORT).show();
		}
	}
}
