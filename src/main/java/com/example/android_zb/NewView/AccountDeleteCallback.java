/*
 * Handles the server's reply to a delete request sent with this callback. A failed transfer is
 * logged and its message toasted. A reply whose JSON "success" is true is confirmed with a toast,
 * sets the "GetAccountTradeRecord" preference flag and finishes the owning YjmAccountActivityNew.
 * Any other reply is shown as raw text.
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

class AccountDeleteCallback extends RequestCallBack<String> {
    final YjmAccountActivityNew owner;
    final Context context;
    AccountDeleteCallback(YjmAccountActivityNew owner, Context context){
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
            // opt returns the raw value. A missing "success" unboxes null and a non-Boolean fails
            // the cast, so either one throws into the catch below, which toasts the exception
            // message and leaves the screen open.
            if ((Boolean) jsonObject.opt("success")) {
                Toast.makeText(context, "数据删除成功", Toast.LENGTH_SHORT).show();
                PreferenceStore.putBoolean(context, "GetAccountTradeRecord", true);
                owner.finish();
            } else {
                Toast.makeText(context, stringResponseInfo.result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
