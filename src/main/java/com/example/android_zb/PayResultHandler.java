/*
 * Reports payment outcomes as toasts for messages handled on the handler's thread. A what value of
 * 1 carries the raw pay result string in obj, with dealId and money in the data Bundle as
 * PayRunnable builds them; the status is parsed and, on success, the activity is asked to check
 * the paid amount and is then closed. A what value of 2 shows obj as a check result, and any other
 * code is ignored.
 */
package com.example.android_zb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.android_zb.PayMoney.PayResult;

class PayResultHandler extends Handler {
    private final MainAssetRechangeMoneyOnline activity;

    PayResultHandler(MainAssetRechangeMoneyOnline activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // money and dealId arrive as strings; money is the double that PayRunnable turned
                // into text by concatenation.
                Bundle bundle = msg.getData();
                String content = bundle.getString("money");
                String dealId = bundle.getString("dealId");
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                            .show();

                    // Only the 9000 path checks the payment for dealId and closes the screen; the
                    // 8000 and failure branches show a toast and leave the activity open.
                    activity.checkMoneyPaid(dealId, content, activity);
                    activity.finish();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
                break;
            case 2:
                Toast.makeText(activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
