/*
 * Handles messages on the trade-record screen; only what = 1 has an effect, showing the fixed
 * refusal message.
 */
package com.example.android_zb;

import android.os.Handler;
import android.os.Message;

import com.example.android_zb.bean.YjmErrorCode;

/**
 * Reports a trade-record page the server refused (what = 1, from TradeRecordLoadCallback).
 */
class TradeRecordHandler extends Handler {
    final MainSettingTradeRecordActivity activity;

    TradeRecordHandler(MainSettingTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored without a trace.
        if (msg.what == 1) {
            activity.showMessage(YjmErrorCode.YjmTradeRecord4001);
        }
    }
}
