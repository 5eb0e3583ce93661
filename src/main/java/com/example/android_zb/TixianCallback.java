/*
 * Handles the reply to a withdrawal request, parsed with Gson into TixianBean. Success shows a
 * confirmation toast, while a false success or a network failure shows a coded message; each of
 * these three outcomes then closes the screen. An exception shows code 3003 and leaves the screen
 * open.
 */
package com.example.android_zb;

import android.widget.Toast;

import com.example.android_zb.bean.TixianBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class TixianCallback extends RequestCallBack<String> {
    private final MainAssetRechangeMoneyTiXian activity;

    TixianCallback(MainAssetRechangeMoneyTiXian activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showMessage(YjmErrorCode.YjmMainAssetTixian3002 + msg);
        activity.finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            TixianBean tixianBean = gson.fromJson(responseInfo.result,
                    TixianBean.class);
            if (tixianBean.isSuccess()) {
                Toast.makeText(activity, "提现金额成功，请在订单列表查看具体详情",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // The raw response body follows code 3001, so the server's reply appears in the
                // message.
                activity.showMessage(YjmErrorCode.YjmMainAssetTixian3001 + responseInfo.result);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showMessage(YjmErrorCode.YjmMainAssetTixian3003 + e.getMessage());
        }
    }
}
