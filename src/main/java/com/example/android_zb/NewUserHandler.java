/*
 * Runs on the looper of the thread that creates it. It hides the registration screen's progress
 * bar for every message. Codes 1 and 2 also show long error toasts, and any other code only hides
 * the bar.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class NewUserHandler extends Handler {
	
	final NewUserMainActivity activity;

	NewUserHandler(NewUserMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loginProgress.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			Toast.makeText(activity.getApplicationContext(), "返回Json错误",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "URL错误",
					Toast.LENGTH_LONG).show();
			break;

		}
	}
}
