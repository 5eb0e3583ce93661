package com.example.android_zb.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null action makes equals throw. Every exception is swallowed, so onReceive never
		// fails.
		try {
			// the push action is checked but nothing is done with it
			intent.getAction().equals("com.pushdemo.action");
		} catch (Exception e) {
		}
	}
}
