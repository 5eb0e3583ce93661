/*
 * Handles the server's reply to a trade record update, logging and toasting transfer failures.
 * When the JSON "success" flag is true and the owner's fromAdapterBlack is set, amount is added to
 * the stored "sumUserAccount" and "AccountChangeMoney" is flagged. Every successful reply then
 * toasts, sets "GetAccountTradeRecord", clears "UpdateTradeRecord" and finishes the owner. Any
 * other reply is toasted as raw text.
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

class AccountUpdateCallback extends RequestCallBack<String> {
    final YjmAccountActivityNew owner;
    final Context context;
    final String amount;

    AccountUpdateCallback(YjmAccountActivityNew owner, Context context, String amount){
        this.owner=owner;
        this.context=context;
        this.amount=amount;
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
            if ((Boolean) jsonObject.opt("success")) {
                if (owner.fromAdapterBlack) {
                    PreferenceStore.putBoolean(context, "AccountChangeMoney", true);
                    // For example, a stored "120.5" plus amount "30" is saved as "150.5", and a
                    // missing total counts as "0". A non-numeric value throws
                    // NumberFormatException into the catch, which skips the toast, the flags below
                    // and finish, although "AccountChangeMoney" is already set.
                    PreferenceStore.putString(context, "sumUserAccount", "" + (Double.parseDouble(PreferenceStore.getString(context, "sumUserAccount", "0")) + Double.parseDouble(amount)));
                }
                Toast.makeText(context, "数据更改成功", Toast.LENGTH_SHORT).show();
                PreferenceStore.putBoolean(context, "GetAccountTradeRecord", true);
                PreferenceStore.putBoolean(context, "UpdateTradeRecord", false);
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
