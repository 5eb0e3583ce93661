package com.example.android_zb;

import android.os.Handler;

/**
 * The per-product record screen's handler. Nothing sends it a message.
 */
class RecordHandler extends Handler {
    final MainAssetForProTradeRecordActivity activity;

    RecordHandler(MainAssetForProTradeRecordActivity activity) {
        this.activity = activity;
    }
}
