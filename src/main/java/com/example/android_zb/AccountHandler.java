/*
 * Message handler tied to an AccountActivity; it keeps the activity reference and passes each
 * incoming message to the base Handler.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {
    final AccountActivity activity;

    AccountHandler(final AccountActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        final int what = msg.what;
    }
}
