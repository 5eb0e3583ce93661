package com.example.android_zb.test;

import android.os.Handler;
import android.os.Message;

/**
 * Handler owned by GetBalanceTest. handleMessage is empty because only posted Runnables are used,
 * and the Handler runs those without calling it.
 */
class UiHandler extends Handler {

	final GetBalanceTest activity;

	UiHandler(final GetBalanceTest activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
