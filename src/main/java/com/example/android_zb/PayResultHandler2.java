/*
 * Receives the payment results that PayRunnable2 posts and handles them on the looper of the
 * thread that created this handler. Message 1 carries the raw result string in obj and dealId and
 * money in its Bundle. Its status chooses between confirming the deal, a pending toast and a
 * failure toast. Message 2 only shows its obj in a toast.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.android_zb.PayMoney.PayResult;

/**
 * 调用支付之后的回调
 */

class PayResultHandler2 extends Handler {
    final MainFindBuyPro page;

    PayResultHandler2(MainFindBuyPro activity) {
        super();
        this.page = activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // dealId and money come from the Bundle rather than from the result string, so
                // they are the values the payment was started with.
                Bundle bundle = msg.getData();
                String dealId = bundle.getString("dealId");
                String money = bundle.getString("money");
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // Only "9000" counts as paid. It passes the same dealId and money on to confirmDealPaid.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(page, "支付成功", Toast.LENGTH_SHORT).show();
                    page.confirmDealPaid(dealId, money);
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // Status 8000 shows a toast only and does not call confirmDealPaid.
                        Toast.makeText(page, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(page, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(page, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
