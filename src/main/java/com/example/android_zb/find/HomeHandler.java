/*
 * Handler that HomeFragment uses for LogoutReceiver's message. For what == 1 it shows a long
 * toast, opens LoginMainActivity with the isFromSsmm extra set to true, and then clears the
 * session through ActivityUtils. It takes no action for other codes.
 */
package com.example.android_zb.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.utils.ActivityUtils;

class HomeHandler extends Handler {
    final HomeFragment home;

    HomeHandler(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Case 1 falls through into an empty default, so nothing else runs after it.
            case 1:
                Toast.makeText(this.home.context.getApplicationContext(), "手势密码已重置，请重新登陆", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this.home.context, LoginMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromSsmm", true);
                intent.putExtras(bundle);
                this.home.startActivity(intent);
                ActivityUtils.clearSession(this.home.context);
            default:
        }
    }
}
