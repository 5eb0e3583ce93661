/*
 * Handles the balance-query reply for the purchase page. It reads data.balance and rounds it to
 * two decimals. It then shows the value on balanceText and caches it as the "mybalance" string
 * that the amount watchers compare against. A change from the cached value sends the balance
 * broadcast, and the reply also decides which payment row is selected.
 */
package com.example.android_zb;

import android.content.Intent;
import android.util.Log;

import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器连接回调  余额查询
 */

class BalanceQueryCallback extends RequestCallBack<String> {

    final MainFindBuyPro page;

    BalanceQueryCallback(MainFindBuyPro page) {
        super();
        this.page = page;

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure leaves the cached balance and the payment rows as they were.
        page.showMessage(StaticToast.network_not_open);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // Success is checked before the balance is read. A refusal, like a successful reply
            // without "data" or "balance" (which ends in the catch), stores 0.
            boolean suBoolean = (boolean) jsonObject.get("success");
            if (!suBoolean) {
                page.showMessage(StaticToast.LogTimeOut);
                ConfigStore.putString(page, "mybalance", 0 + "" + "");
                return;
            }
            // data is turned back into text and parsed again, so it has to be a JSON object.
            JSONObject blanceJsonObject = new JSONObject(jsonObject.get("data").toString());
            // Locale.US keeps the decimal separator a '.', which parseDouble needs; for example,
            // 12.3456 formats to "12.35" and is shown and cached as 12.35.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            double blance = Double.parseDouble(df.format(Double.parseDouble(blanceJsonObject.get("balance").toString())));
            // The check uses the value cached before this reply, because the new one is stored
            // only at the end; a cached 100.0 and a new 100.0 send nothing, while 100.0 and 98.5
            // send the broadcast.
            if (Math.abs(Double.valueOf(ConfigStore.getString(page, "mybalance", "0")) - blance) > 0.001)// 余额变动,发广播让用户余额刷新
            {
                Intent intent3 = new Intent("com.yjm.asset.blance");
                page.sendBroadcast(intent3);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");
            }
            page.balanceText.setText("账户余额(" + blance + "元)");
            // The balance option locks only for equity products whose balance is exactly 0 and
            // below investThreshold.
            if ("equity".equals(page.productType) && blance < page.investThreshold && blance == 0) {
                page.balanceText.setTextColor(page.getResources().getColor(R.color.clickandpresswhite));
                page.balanceText.setText("账户余额(" + blance + "元)    余额不足");
                page.onlineRl.performClick();
                page.balanceRl.setClickable(false);

            } else {
                page.balanceRl.performClick();
            }

            ConfigStore.putString(page, "mybalance", blance + "" + "");

        } catch (JSONException e) {
            e.printStackTrace();
            ConfigStore.putString(page, "mybalance", 0 + "" + "");

        }

    }
}
