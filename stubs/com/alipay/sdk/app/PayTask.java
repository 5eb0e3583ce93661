/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask, a vendor library that can't
 * be had here). It is a billing service: it never pays. pay() answers in the SDK's result format
 * "resultStatus={N};memo={...};result={...}" with 4000 (order refused) for an order string
 * without a signature and 6001 (payer left without paying) otherwise; never 9000 or 8000. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocking; called off the main thread. */
    public String pay(String orderInfo) {
        if (activity == null || orderInfo == null || !orderInfo.contains("&sign=\"")) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        return "resultStatus={6001};memo={用户取消支付};result={}";
    }
}
