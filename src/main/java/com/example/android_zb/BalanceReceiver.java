/*
 * Broadcast receiver that, for any intent it receives, calls the CheckUsernameActivity's
 * showVerificationState and writes an error-level log line.
 */
package com.example.android_zb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BalanceReceiver extends BroadcastReceiver {
    final CheckUsernameActivity activity;

    BalanceReceiver(final CheckUsernameActivity activity) {
        this.activity = activity;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        this.activity.showVerificationState();
        Log.e("BlanceBroadCast", "BlanceBroadCast,lx,re");
    }
}
