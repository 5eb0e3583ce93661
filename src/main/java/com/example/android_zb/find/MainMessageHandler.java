/*
 * Applies message codes from the news page on the handler's thread. Code 0 logs the user out, 1
 * shows a toast, 3 opens the questionnaire dialog, and other codes are ignored.
 */
package com.example.android_zb.find;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.MainActivity;
import com.example.android_zb.utils.ConfigStore;

class MainMessageHandler extends Handler {
    final LatestNewsPage page;

    MainMessageHandler(LatestNewsPage page) {
        this.page = page;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Both stored flags are set false before the login activity starts; finishing the host
            // requires page.context to be a MainActivity, or the cast throws ClassCastException.
            case 0:
                Toast.makeText(page.context, "", Toast.LENGTH_SHORT).show();
                ConfigStore.putBoolean2(page.context, "LoginMainActivitySpIsLogin", false);
                ConfigStore.putBoolean2(page.context, "findisok", false);
                Intent intent = new Intent(page.context, LoginMainActivity.class);
                page.context.startActivity(intent);
                ((MainActivity)page.context).finish();
                break;
            case 1:
                Toast.makeText(page.context, "", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                page.showQuestionnaire(page.context);
                break;
            default:
                break;
        }
    }
}
