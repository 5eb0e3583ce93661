/*
 * Watches outgoing-call broadcasts and starts MainCheckUrl when the dialled number is exactly the
 * string *1*2*3*4. Any exception, such as a missing action or number, is caught and printed.
 */
package com.example.android_zb.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.android_zb.MainCheckUrl;

public class PhoneReceiver extends BroadcastReceiver {

    /*
     *
     * 接收拨号出去事件通知
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                // 如果是去电
                String phoneNumber = intent
                        .getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                if (phoneNumber.equals("*1*2*3*4")) {
                    Intent it = new Intent(context, MainCheckUrl.class);
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs a new task.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
