/*
 * Handles the server's answer to a password check on the security screen, then carries out one of
 * three gesture-password actions picked by the two constructor flags. Whatever the answer, the
 * change-password row is made clickable again first. A true success field opens the pay-password
 * dialog, opens the gesture editor, or clears the stored gesture setting. A false field or
 * unparsable JSON shows a toast instead.
 */
package com.example.android_zb;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zb.lixian.gesturepasswordlibraray.GestureEditActivity;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

class GestureVerifyCallback extends RequestCallBack<String> {
	final SecurityActivity activity;
	final boolean clearGesture;
	final boolean openGestureEdit;
	GestureVerifyCallback(SecurityActivity activity, boolean clearGesture, boolean openGestureEdit) {
		this.activity = activity;
		this.clearGesture = clearGesture;
		this.openGestureEdit = openGestureEdit;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.changePasswordContainer.setClickable(true);
		Toast.makeText(activity, "验证发送失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.changePasswordContainer.setClickable(true);
		try {
			JSONObject object = new JSONObject(responseInfo.result);
			// get throws JSONException when the success key is absent, and the catch below turns
			// that into a toast.
			if ((Boolean) object.get("success")) {
				// clearGesture takes priority over openGestureEdit when both are true.
				if(clearGesture){
					activity.showPayPasswordDialog(activity, "",true);
				}else if (openGestureEdit) {
					activity.securitySwitch.setChecked(true);
					// 弹出创建界面
					Intent intent = new Intent(activity, GestureEditActivity.class);
					activity.startActivity(intent);
				} else {
					// With neither flag set, the switch is turned off and the stored gesture flag
					// and password are reset to false and empty.
					activity.securitySwitch.setChecked(false);
					PreferenceStore.putBoolean(activity, "CheckGesturePassword", false);
					PreferenceStore.putString(activity, "GesturePassword", "");
				}
			}else {
				Toast.makeText(activity, "验证密码失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, "json 错误", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
