/*
 * Handles the server's reply to a trade record upload and, in every outcome, dismisses the owner's
 * wait dialog if one exists. On a true JSON "success" it toasts and sets "GetAccountTradeRecord".
 * When the owner's fromAdapterBlack is also set, it adds amount to the stored "sumUserAccount" and
 * flags "AccountChangeMoney". After that, a false finishActivity closes the owner, while a true
 * one only clears the keyboard input and the remark field.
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

class AccountUploadCallback extends RequestCallBack<String> {
    final YjmAccountActivityNew owner;
    final Context context;
    final String amount;
    /**
     * True keeps the owner open and clears its inputs; false finishes it.
     */
    final boolean finishActivity;

    AccountUploadCallback(YjmAccountActivityNew owner, Context context, String amount, boolean finishActivity){
        this.owner=owner;
        this.context=context;
        this.amount=amount;
        this.finishActivity=finishActivity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.e("SettingTradeRecord", "" + s);
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        if (owner.waitDialog != null) {
            owner.waitDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
            if ((Boolean) jsonObject.opt("success")) {
                Toast.makeText(context, "数据上传成功", Toast.LENGTH_SHORT).show();
                if (owner.fromAdapterBlack) {
                    PreferenceStore.putBoolean(context, "AccountChangeMoney", true);
                    // For example, a stored "100" plus amount "25.5" gives "125.5". A non-numeric
                    // value throws into the catch, skipping the flag and the finish or clear.
                    PreferenceStore.putString(context, "sumUserAccount", "" + (Double.parseDouble(PreferenceStore.getString(context, "sumUserAccount", "0")) + Double.parseDouble(amount)));
                }
                PreferenceStore.putBoolean(context, "GetAccountTradeRecord", true);
                if (!finishActivity) {
                    owner.finish();
                } else {
                    owner.keyboard.setInputText("");
                    owner.remarkEdit.setText("");
                }

            } else {
                Toast.makeText(context, stringResponseInfo.result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This sits after the try/catch, so the dialog closes even when parsing throws.
        if (owner.waitDialog != null) {
            owner.waitDialog.dismiss();
        }
    }
}
