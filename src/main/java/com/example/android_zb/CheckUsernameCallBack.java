/*
 * Handles the reply to a username check for CheckUsernameActivity. Transport failures and parse
 * errors are shown as toasts with YjmCheckUsername error codes. A parsed reply shows a
 * confirmation or an error, depending on its success flag. Either way, the user profile is then
 * reloaded, and the activity finishes when its isFromFind flag is set.
 */
package com.example.android_zb;

import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.SessionHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class CheckUsernameCallBack extends RequestCallBack<String> {
    final CheckUsernameActivity activity;

    CheckUsernameCallBack(final CheckUsernameActivity activity) {
        this.activity = activity;
    }
    
    public void onFailure(final HttpException error, final String msg) {
        this.activity.showMessage(YjmErrorCode.YjmCheckUsername4002 + msg);
    }
    
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            final JSONObject jo = new JSONObject(responseInfo.result);
            final boolean success = (Boolean)jo.opt("success");
            if (success) {
                this.activity.showMessage(StaticToast.CheckOk);
            }
            else {
                this.activity.showMessage(YjmErrorCode.YjmCheckUsername4001 + responseInfo.result);
            }
            // This runs whether success was true or false, so every parsed reply reloads the
            // profile.
            SessionHelper.loadUserProfile(this.activity);
            if (this.activity.isFromFind) {
                this.activity.finish();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.activity.showMessage(YjmErrorCode.YjmCheckUsername4003 + e.getMessage());
        }
    }
}
