/*
 * Receives the outcome of the RongIM connection started by TokenFetcher. Success only logs the
 * returned string, while an error shows a connection-failure toast on the entrust page and logs
 * the error code. An incorrect token is ignored.
 */
package com.example.android_zb.find;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class TokenConnectCallback extends RongIMClient.ConnectCallback {
    final TokenFetcher fetcher;

    TokenConnectCallback(TokenFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void logSuccess(String s) {
        Log.e("MainActivity", "------onSuccess----" + s);
    }

    public void onError(RongIMClient.ErrorCode errorcode) {
        fetcher.page.showToast2("连接失败");
        Log.e("MainActivity", "------onError----" + errorcode);
    }

    public void onSuccess(String s) {
        logSuccess(s);
    }

    public void onTokenIncorrect() {
    }
}
