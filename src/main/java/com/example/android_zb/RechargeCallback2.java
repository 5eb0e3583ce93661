/*
 * Handles the reply to a recharge request from MainAssetRechangeMoneyline. When the success member
 * is true, it broadcasts com.yjm.asset.blance, shows a toast and closes the screen. Any other
 * outcome leaves the screen open and shows a YjmErrorCode code with detail.
 */
package com.example.android_zb;

import android.content.Intent;
import android.widget.Toast;

import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class RechargeCallback2 extends RequestCallBack<String>
{
    final MainAssetRechangeMoneyline rechargeActivity;

    RechargeCallback2(MainAssetRechangeMoneyline mainassetrechangemoneyline)
    {
        super();
        rechargeActivity = mainassetrechangemoneyline;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        rechargeActivity.showMessage(YjmErrorCode.YjmMainAssetRecharge3002 + s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        try
        {
            // success must be a JSON boolean. A missing key throws JSONException and any other
            // type throws ClassCastException, and both end in the 3003 code.
            if (((Boolean)(new JSONObject(responseinfo.result)).get("success")).booleanValue())
            {
                Intent intent = new Intent("com.yjm.asset.blance");
                // The broadcast is sent before finish, so receivers of this action are told even
                // though the screen closes right after.
                rechargeActivity.sendBroadcast(intent);
                Toast.makeText(rechargeActivity, "\u5FEB\u53BB\u6253\u6B3E\u5427\u4EB2~", Toast.LENGTH_SHORT).show();
                rechargeActivity.finish();
            } else
            {
                rechargeActivity.showMessage(YjmErrorCode.YjmMainAssetRecharge3001 + responseinfo.result);
            }
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            rechargeActivity.showMessage(YjmErrorCode.YjmMainAssetRecharge3003 + exception.getMessage());
        }
    }
}
