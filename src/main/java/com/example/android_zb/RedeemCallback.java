/*
 * Handles the reply to a product redeem request, parsed with Gson into ProductRedeemBean. Success
 * shows a toast, broadcasts com.yjm.asset.blance and closes the screen. A false success or a
 * network failure shows a coded message and also closes it. Only an exception leaves the activity
 * open, with code 3003.
 */
package com.example.android_zb;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.ProductRedeemBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RedeemCallback extends RequestCallBack<String> {
    private final MainAssetProRedeem activity;

    RedeemCallback(MainAssetProRedeem redeem) {
        this.activity = redeem;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.v("体现", msg);
        activity.showMessage(YjmErrorCode.YjmMainAssetRedeem3002 + msg);
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ProductRedeemBean redeemBean = gson.fromJson(responseInfo.result,
                    ProductRedeemBean.class);
            if (redeemBean.isSuccess()) {
                Toast.makeText(activity,
                        "赎回成功，正在等助理确认，请在订单列表中查询", Toast.LENGTH_SHORT).show();
                Intent i = new Intent("com.yjm.asset.blance");
                activity.sendBroadcast(i);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");
                activity.finish();
            } else {
                // The raw response body follows code 3001, so the server's reply appears in the
                // message.
                activity.showMessage(YjmErrorCode.YjmMainAssetRedeem3001 + responseInfo.result);
                activity.finish();
            }
        } catch (Exception e) {
            // A null bean from an empty body throws on isSuccess and lands here, and on this path
            // finish is not called.
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.YjmMainAssetRedeem3003 + e.getMessage());
        }
    }
}
