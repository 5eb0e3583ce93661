/*
 * Receiver for the close broadcast: it stores LoginMainActivitySpIsLogin as false in ConfigStore
 * and sends message 1 to HomeFragment's handler, which shows the notice and opens the login
 * screen.
 */
package com.example.android_zb.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.example.android_zb.utils.ConfigStore;

class LogoutReceiver extends BroadcastReceiver {
    final HomeFragment home;

    LogoutReceiver(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConfigStore.putBoolean2(this.home.context, "LoginMainActivitySpIsLogin", false);
        Message message = Message.obtain();
        message.what = 1;
        this.home.handler.sendMessage(message);
    }
}
