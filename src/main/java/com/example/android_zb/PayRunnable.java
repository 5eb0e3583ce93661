/*
 * Calls the Alipay SDK PayTask with an order string, then hands the raw result back to the
 * activity's handler as message 1, with dealId and money in the Bundle.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    private final MainAssetRechangeMoneyOnline activity;
    private final String payOrder;
    private final String dealId;
    private final double money;

    PayRunnable(MainAssetRechangeMoneyOnline activity, String payOrder, String dealId, double money) {
        this.activity = activity;
        this.payOrder = payOrder;
        this.dealId = dealId;
        this.money = money;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payOrder);

        // A what value of 1 matches the case that PayResultHandler parses; obj holds the result
        // string returned by pay.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        Bundle data = new Bundle();
        data.putString("dealId", dealId);
        // money is stored as text by concatenation; for example, 50.0 becomes "50.0".
        data.putString("money", money + "");
        msg.setData(data);
        activity.handler.sendMessage(msg);
    }
}
