/*
 * Hides the login progress bar for each message it receives. Code 1 also shows a JSON-error toast
 * and code 2 a URL-error toast, while other codes only hide the bar.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PolyraisedLoginHandler extends Handler {
	final PolyraisedLoginMainActivity activity;

	PolyraisedLoginHandler(PolyraisedLoginMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loginProgress.setVisibility(View.GONE);
		switch (msg.what) {
		// 登录失败
		case 1:
			Toast.makeText(activity.getApplicationContext(), "返回Json错误",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "URL错误",
					Toast.LENGTH_SHORT).show();

			break;

		}

	}

}
