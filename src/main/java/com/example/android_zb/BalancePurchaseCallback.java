/*
 * Handles the server reply to a purchase paid from the account balance. On success it sends the
 * balance broadcast and builds a TradeRecordBean.Data from the reply's PurchaseBean and the page's
 * objectName. It then opens MainFindBuyOkNew with that data and closes both the product detail
 * page and this page. A refused reply only shows a toast, and network or parse errors go to the
 * page's showMessage or showException.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.bean.PurchaseBean;
import com.example.android_zb.bean.TradeRecordBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BalancePurchaseCallback extends RequestCallBack<String> {
    final MainFindBuyPro page;
    final Context context;

    BalancePurchaseCallback(MainFindBuyPro page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The library's failure message is logged and shown to the user unchanged.
        Log.e("lx_Main_fin", msg);
        page.showMessage(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Log.e("lx_Main_fin", responseInfo.result);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(responseInfo.result);
            // The same body is parsed twice: a JSONObject supplies the success flag, and Gson
            // fills PurchaseBean with the trade details used below.
            PurchaseBean purchaseBean = new com.google.gson.Gson().fromJson(responseInfo.result, PurchaseBean.class);
            // "success" is read as a JSON boolean; a missing key counts as false. A false reply
            // leaves the page open and tells the user the payment failed.
            boolean result = jsonObj.optBoolean("success");
            if (result) {
                Intent intent3 = new Intent("com.yjm.asset.blance");
                page.sendBroadcast(intent3);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");
                Toast.makeText(context, "余额支付成功", Toast.LENGTH_SHORT).show();

                // Errors while building the result screen, such as a reply without data, are only
                // printed; the detail page and this page are still closed below.
                try {
                    Intent i = new Intent(context, MainFindBuyOkNew.class);
                    Bundle bundle = new Bundle();
                    TradeRecordBean tradeRecord = new TradeRecordBean();
                    // Data is an inner class of TradeRecordBean, so it has to be created through
                    // an instance of it.
                    TradeRecordBean.Data data = tradeRecord.new Data();
                    data.setIsFromBuyProType("balance");
                    data.setState("submit");
                    data.setAction("purchase");
                    data.setProdName(page.objectName);
                    data.setCreatedAt(purchaseBean.getData().getCreatedAt());
                    data.setMoney(purchaseBean.getData().getMoney());
                    data.setPlatform(purchaseBean.getData().getPlatform());
                    bundle.putSerializable("TradeRecordData", data);
                    i.putExtras(bundle);
                    // REORDER_TO_FRONT brings an existing MainFindBuyOkNew instance forward
                    // instead of stacking a new one.
                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    page.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // currentInstance is a static reference to the product detail page, so that screen
                // closes together with this one.
                if (MainFindUserProductDetail.currentInstance != null) {
                    MainFindUserProductDetail.currentInstance.finish();
                }
                page.finish();
            } else {
                Toast.makeText(context, "余额支付失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page.showException(e);
        }

    }


}
