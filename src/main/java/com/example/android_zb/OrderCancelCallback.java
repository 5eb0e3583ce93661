/*
 * Handles the server reply to cancelling an order from MainFindBuyOk. A reply whose success is
 * true shows a toast, sets the OrderUpdate flag in ConfigStore and closes the activity. A refused
 * reply, a network failure and a parse error each show a message with its own prefix:
 * YjmCheckMainFindBuyOk4001, 4002 and 4003.
 */
package com.example.android_zb;

import android.content.Context;
import android.widget.Toast;

import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 连接服务器的回调  取消订单
 */

class OrderCancelCallback extends RequestCallBack<String> {

    final MainFindBuyOk activity;
    final Context context;

    OrderCancelCallback(MainFindBuyOk activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4002 + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // opt returns null for a missing "success", so toString throws and the broad catch
            // reports it under 4003; both a boolean true and the string "true" parse as true.
            String result = jsonObject.opt("success").toString();
            boolean success = Boolean.parseBoolean(result);
            if (success) {
                Toast.makeText(context, "订单取消成功", Toast.LENGTH_SHORT).show();
                ConfigStore.putBoolean(context, "OrderUpdate", true);
                activity.finish();
            } else {
                activity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4001 + responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4003 + e.getMessage());
        }

    }
}
