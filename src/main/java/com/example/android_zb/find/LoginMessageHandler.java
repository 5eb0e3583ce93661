/*
 * Reacts to messages by their what value: 0 marks the user logged out in ConfigStore, opens the
 * login screen and finishes the host activity; 1 shows a short toast; 3 opens the owner's
 * questionnaire; other values are ignored.
 */
package com.example.android_zb.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.MainActivity;
import com.example.android_zb.utils.ConfigStore;

class LoginMessageHandler extends Handler {
	final FindPage owner;
	LoginMessageHandler(FindPage owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 直接回到登陆页面

			Toast.makeText(owner.context, "", Toast.LENGTH_SHORT).show();
			ConfigStore.putBoolean2(owner.context, "LoginMainActivitySpIsLogin",
					false);
			ConfigStore.putBoolean2(owner.context, "findisok", false);
			Intent intent = new Intent(owner.context,
					LoginMainActivity.class);
			// The cast below requires owner.context to be a MainActivity; any other context throws
			// ClassCastException after the login screen has already been started.
			owner.context.startActivity(intent);
			((MainActivity) owner.context).finish();// 关闭activity

			break;
		case 1:

			Toast.makeText(owner.context, "", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3:
			owner.showQuestionnaire(owner.context);
			break;
		}
	}
}
