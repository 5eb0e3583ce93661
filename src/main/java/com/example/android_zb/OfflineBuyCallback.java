/*
 * Handles the reply to an offline-payment purchase from MainFindBuyProOffline. A successful
 * PurchaseBean brings a toast, a balance-change broadcast and a MainFindBuyOkNew screen fed with a
 * TradeRecordBean.Data describing a submitted offline purchase; then the open product detail
 * screen and this one are finished. An unsuccessful reply shows MainFindOffBuy001 with the raw
 * response and also finishes. Network failures and exceptions show their own codes and leave the
 * screen open.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.bean.PurchaseBean;
import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.bean.YjmErrorCode;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * MainFindBuyProOffline
 *  线下支付请求的Callback
 * (IsFromBuyProType: offline）
 */
class OfflineBuyCallback extends RequestCallBack<String> {

    MainFindBuyProOffline offline;

    OfflineBuyCallback(MainFindBuyProOffline offline) {
        this.offline = offline;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The error code is prefixed to the library message so the failure point can be told apart
        // from the other two codes.
        offline.showMessage(YjmErrorCode.MainFindOffBuy002+msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            Gson gson = new Gson();
            Log.e("lx_Main_fin", responseInfo.result);
            PurchaseBean addInvestOrderBean = gson.fromJson(responseInfo.result, PurchaseBean.class);
            if (addInvestOrderBean.isSuccess()) {
                Toast.makeText(offline, "线下支付成功，等待客户确认", Toast.LENGTH_SHORT).show();
                // 发送余额变化的广播
                Intent blanceIntent = new Intent("com.yjm.asset.blance");

                // The action string is the whole message; receivers registered for it learn that
                // the balance changed.
                offline.sendBroadcast(blanceIntent);
                Log.e("BlanceBroadCast","BlanceBroadCast,online");

                // Inner try so a failure building or starting the result screen is only toasted,
                // while the finishing steps below still run.
                try {

                    Intent intent = new Intent(offline.context, MainFindBuyOkNew.class);

                    Bundle bundle = new Bundle();


                    TradeRecordBean tradeRecordBean = new TradeRecordBean();

                    // Data is an inner class, so it needs an enclosing TradeRecordBean instance to
                    // be created.
                    TradeRecordBean.Data recordBeanData = tradeRecordBean.new Data();

                    // Type, state and action are fixed values for this path; the product name
                    // comes from the offline screen, while creation time, money and platform come
                    // from the server reply.
                    recordBeanData.setIsFromBuyProType("offline");
                    recordBeanData.setState("submit");
                    recordBeanData.setAction("purchase");
                    recordBeanData.setProdName(offline.name);
                    recordBeanData.setCreatedAt(addInvestOrderBean.getData().getCreatedAt());
                    recordBeanData.setMoney(addInvestOrderBean.getData().getMoney());
                    recordBeanData.setPlatform(addInvestOrderBean.getData().getPlatform());
                    bundle.putSerializable("TradeRecordData",recordBeanData);

                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    offline.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(offline, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                //结束自己，结束父亲
                if(MainFindUserProductDetail.currentInstance!=null) MainFindUserProductDetail.currentInstance.finish();
                // The static currentInstance of the detail screen is finished just above when it
                // is not null, so neither that screen nor this one is left to return to.
                offline.finish();
            } else {
                offline.showMessage(YjmErrorCode.MainFindOffBuy001+responseInfo.result);
                offline.finish();
            }


        } catch (Exception e) {
            // Catches parse errors and null data from the reply; shows MainFindOffBuy003 with the
            // exception message and keeps the screen open.
            e.printStackTrace();
            offline.showMessage(YjmErrorCode.MainFindOffBuy003+e.getMessage());

        }
    }
}
