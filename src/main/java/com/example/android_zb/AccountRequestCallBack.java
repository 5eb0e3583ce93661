package com.example.android_zb;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * Only failures are shown to the user; a success reply produces no message.
 */
class AccountRequestCallBack extends RequestCallBack<String> {
    final AccountActivity activity;

    AccountRequestCallBack(final AccountActivity a) {
        this.activity = a;
    }
    
    public void onFailure(final HttpException arg0, final String arg1) {
        this.activity.showMessage(YjmErrorCode.YjmAccount4002 + arg1);
    }
    
    public void onSuccess(final ResponseInfo<String> arg0) {
        try {
            final JSONObject jo = new JSONObject(arg0.result);
            // A missing "success" key gives null, and its unboxing throws. The catch below then
            // shows the 4003 message.
            final boolean success = (Boolean)jo.opt("success");
            if (!success) {
                this.activity.showMessage(YjmErrorCode.YjmAccount4001 + arg0.result);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.showMessage(YjmErrorCode.YjmAccount4003 + e.getMessage());
        }
    }
}
