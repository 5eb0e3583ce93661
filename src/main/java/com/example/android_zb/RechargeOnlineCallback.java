/*
 * Handles the reply to an online recharge request, read as a JSON object. When its success field
 * is true, it shows a toast, broadcasts the com.yjm.asset.blance action and closes the activity.
 * Other replies, network failures and exceptions show messages with codes 3001, 3002 and 3003, and
 * the screen stays open.
 */
package com.example.android_zb;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class RechargeOnlineCallback extends RequestCallBack<String> {
    private final MainAssetRechangeMoneyOnline activity;

    RechargeOnlineCallback(MainAssetRechangeMoneyOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3002 + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            // opt returns null when success is missing, and unboxing null throws; a non-Boolean
            // value throws ClassCastException. Both cases end in the catch with code 3003.
            if ((Boolean) jsonObject.opt("success")) {
                Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT)
                        .show();
                Intent i = new Intent("com.yjm.asset.blance");
                activity.sendBroadcast(i);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");
                activity.finish();
            } else {
                activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3001 + responseInfo.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.YjmMainAssetRechargeOnline3003 + e.getMessage());
        }
    }
}
