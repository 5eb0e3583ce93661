/*
 * Reports a finished entrust request for orderId back to its EntrustVHelper. A reply whose JSON
 * "code" is 200 or 400 calls onEntrustSuccess, and any other code does nothing. Transfer failures
 * are only logged.
 */
package com.example.android_zb.NewView;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class EntrustResultCallback extends RequestCallBack<String> {
    final String orderId;
    final EntrustVHelper helper;
    EntrustResultCallback(EntrustVHelper helper, String orderId){
        this.helper=helper;
        this.orderId=orderId;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        Log.e("SettingTradeRecord", "" + s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        try {

            JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
            // A missing or non-numeric "code" reads as 0 and is ignored. A reply that is not JSON
            // throws and is toasted, with the helper used as the Context.
            int code=jsonObject.optInt("code", 0);
            if(code == 200 || code==400){
                helper.onEntrustSuccess(orderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(helper, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
