/*
 * Handles the reply to the payment check sent by NetworkUtils.startOnlinePurchase. A JSON body
 * whose success flag is true triggers a broadcast, and any other parsed body shows a toast.
 */
package com.example.android_zb.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CheckMoneyPaidCallBack extends RequestCallBack<String> {
    final Context context;

    CheckMoneyPaidCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.optBoolean("success")) {
                Intent intent = new Intent("com.yjm.asset.blance");
                // The broadcast with action com.yjm.asset.blance lets registered receivers react
                // to the confirmed payment. No extras are attached.
                context.sendBroadcast(intent);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A body that isn't JSON is only logged, and no toast or broadcast follows.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
