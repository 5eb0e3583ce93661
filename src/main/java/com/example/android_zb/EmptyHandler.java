/*
 * Handler bound to a MainAssetRechangeMoneyline activity; its handleMessage ignores every message,
 * so anything sent to it has no effect.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
    private final MainAssetRechangeMoneyline activity;

    EmptyHandler(MainAssetRechangeMoneyline activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
