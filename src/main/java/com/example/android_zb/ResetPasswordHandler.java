/*
 * Hides the reset-password progress bar for every message it receives. Code 1 also shows a
 * JSON-error toast and code 2 a URL-error toast, while any other code only hides the bar.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ResetPasswordHandler extends Handler {
	
	final ResetPasswordActivity activity;
	
	ResetPasswordHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loginProgress.setVisibility(View.GONE);
		switch (msg.what) {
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
