/*
 * Handles the string reply of an xUtils HTTP request for AccountActivity and shows problems as
 * toasts. A transport failure, a reply whose success flag is false, and a parse error each produce
 * a message that starts with its own YjmErrorCode constant. A successful reply shows nothing.
 */
package com.example.android_zb;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class AccountRequestCallBack extends RequestCallBack<String> {
    final AccountActivity activity;

    AccountRequestCallBack(final AccountActivity activity) {
        this.activity = activity;
    }
    
    public void onFailure(final HttpException error, final String msg) {
        this.activity.showMessage(YjmErrorCode.YjmAccount4002 + msg);
    }
    
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            final JSONObject jo = new JSONObject(responseInfo.result);
            // If the success key is missing, opt returns null and unboxing it throws; the catch
            // below then reports the error with the 4003 code.
            final boolean success = (Boolean)jo.opt("success");
            if (!success) {
                this.activity.showMessage(YjmErrorCode.YjmAccount4001 + responseInfo.result);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.showMessage(YjmErrorCode.YjmAccount4003 + e.getMessage());
        }
    }
}
