/*
 * xUtils callback for the payment URL request that PayBaseActivity starts. When the request fails,
 * or the reply has no success flag, data or tn, it shows the message or raw reply text and closes
 * the progress dialog. A good reply posts the tn to the activity's handler, and handleMessage then
 * calls startPay.
 */
package com.example.android_zb;

import android.os.Message;

import com.example.android_zb.bean.PayDreamUnion;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayRequestCallBack extends RequestCallBack<String> {
    final PayBaseActivity payActivity;

    PayRequestCallBack(final PayBaseActivity payActivity) {
        this.payActivity = payActivity;
    }
    
    public void onFailure(final HttpException error, final String msg) {
        this.payActivity.showMessage(msg);
        this.payActivity.progressDialog.dismiss();
    }
    
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        final com.google.gson.Gson gson = new com.google.gson.Gson();
        final PayDreamUnion dreamUnion = gson.fromJson(responseInfo.result, PayDreamUnion.class);
        // Each check guards the next, so a null reply or missing data object never reaches getTn.
        if (dreamUnion == null || !dreamUnion.isSuccess() || dreamUnion.getData() == null || dreamUnion.getData().getTn() == null) {
            this.payActivity.showMessage(responseInfo.result);
            this.payActivity.progressDialog.dismiss();
        }
        else {
            final Message msg = this.payActivity.handler.obtainMessage();
            msg.obj = dreamUnion.getData().getTn();
            this.payActivity.handler.sendMessage(msg);
        }
    }
}
