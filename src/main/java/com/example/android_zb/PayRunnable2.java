/*
 * Runs the Alipay PayTask for one order and forwards the outcome. pay blocks until the SDK returns
 * a result string. That string is wrapped in a what=1 Message together with dealId and money and
 * sent to the activity's handler, so the result is handled there rather than here.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付功能，结果交给 handler 处理
 */

class PayRunnable2 implements Runnable {
    final MainFindBuyPro activity;
    final String orderInfo;
    final String dealId;
    final String money;

    PayRunnable2(MainFindBuyPro activity, String orderInfo, String dealId, String money) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.dealId = dealId;
        this.money = money;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        Bundle bundle = new Bundle();
        bundle.putString("dealId", dealId);
        bundle.putString("money", money);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
    }

}
