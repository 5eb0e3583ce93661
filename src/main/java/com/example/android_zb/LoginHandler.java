/*
 * Turns login status codes posted to it into UI work on LoginMainActivity. Code 0 fetches the user
 * profile. Code 3 hides the progress bar, opens the main screen and finishes the login screen.
 * Codes 1, 2, 5 and 44 show a message and hide the bar. LoginResponseCallback2 posts 0 after a
 * cookie login, 1 on rejection or bad JSON, and 2 on request failure.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.android_zb.bean.StaticToast;

class LoginHandler extends Handler {
	LoginMainActivity activity;

	LoginHandler(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.fetchUserProfile(activity);
			break;
		case 3:
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.INVISIBLE);
			}
			activity.gotoMain();
			activity.finish();
			break;
		case 1:
			try {
				// msg.obj carries the server's error text; if it is null, toString throws, the
				// exception is caught and the bar is still hidden below.
				activity.showMessage(msg.obj.toString());
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.INVISIBLE);
			}
			break;
		case 44:
			activity.showMessage("没有网络");
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.INVISIBLE);
			}
			break;

		case 5:
			try {
				activity.showMessage(msg.obj.toString());
				if (activity.progressBar != null) {
					activity.progressBar.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		case 2:
			activity.showMessage(StaticToast.network_not_open);
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
		}
	}
};
