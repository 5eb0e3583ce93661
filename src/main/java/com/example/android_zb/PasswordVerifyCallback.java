/*
 * Handles the reply to the payment-password check. When success is true, it buys through
 * purchaseWithBalance with the amount captured when the check was sent. A false reply, a network
 * failure or an unreadable body each show only a toast and buy nothing.
 */
package com.example.android_zb;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器连接回调  验证支付密码
 */

class PasswordVerifyCallback extends RequestCallBack<String> {

    final MainFindBuyPro page;
    final double amount;

    PasswordVerifyCallback(MainFindBuyPro page, double amount) {
        super();
        this.page = page;
        this.amount = amount;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(page, "验证发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // get throws JSONException when "success" is missing, which ends in the json error
            // toast rather than the failed-password one.
            boolean success = (boolean) jsonObject.get("success");
            if (success) {
                page.purchaseWithBalance(page, amount);
            } else {
                Toast.makeText(page, "验证密码失败", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            Toast.makeText(page, "json 错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

    }
}
