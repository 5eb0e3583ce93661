/*
 * Handles the reply to deleting a trade record, logging and toasting transfer failures. A JSON
 * "success" of true toasts, sets the "AccountChangeMoney" flag and calls loadRecords on the owner
 * to fetch the list and total again. Other replies are toasted as raw text.
 */
package com.example.android_zb.NewView;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import org.json.JSONObject;

class TradeRecordDeleteCallback extends RequestCallBack<String> {
    final YJMAccountTradeRecord owner;
    final Context context;
    TradeRecordDeleteCallback(YJMAccountTradeRecord owner, Context context){
        this.owner=owner;
        this.context=context;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.e("SettingTradeRecord", "" + s);
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
            // A missing "success" unboxes null and throws into the catch, so the message is
            // toasted and no reload happens.
            if ((Boolean) jsonObject.opt("success")) {
                Toast.makeText(context, "数据删除成功", Toast.LENGTH_SHORT).show();
                PreferenceStore.putBoolean(context, "AccountChangeMoney", true);
                owner.loadRecords(context);
            } else {
                Toast.makeText(context, stringResponseInfo.result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
