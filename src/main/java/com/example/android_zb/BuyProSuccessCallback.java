/*
 * Handles the server reply after a purchase request from MainFindBuyPro. A failed request shows
 * the library's error text. A reply that parses to a successful PurchaseBean opens APKActivity
 * with the product's inner code, name and object id, the returned deal id and the amount, then
 * closes the purchase screen. Any exception thrown while building that step is passed to
 * showException.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.example.android_zb.bean.PurchaseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * MainFindBuyPro
 *  成功购买之后的跳转
 */
class BuyProSuccessCallback extends RequestCallBack<String> {

    MainFindBuyPro buyPro;
    /**
     * Amount given by the caller; it fills only the "money" extra and is not read from the server
     * reply.
     */
    double money;

    BuyProSuccessCallback(MainFindBuyPro buyPro, double money) {
        this.buyPro = buyPro;
        this.money = money;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        buyPro.showMessage(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Gson gson = new Gson();
        PurchaseBean data = gson.fromJson(result,
                PurchaseBean.class);
        try {
            if (data.isSuccess()) {
                Intent intent = new Intent(buyPro, APKActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(
                        "name", buyPro.innerCode);
                bundle.putString(
                        "proname", buyPro.objectName);
                bundle.putString(
                        "objectId", buyPro.objectId);
                // 购买成功的dealId
                bundle.putString("DealId", data.getData().getDealId());
                DecimalFormat df = new DecimalFormat(
                        "0.00", new DecimalFormatSymbols(Locale.US));
                // Formats to two decimals with US symbols so the separator is a dot, then parses
                // back to a double: 1234.5 becomes "1234.50", then 1234.5, so trailing zeros are
                // dropped in the extra.
                bundle.putString("money", Double.parseDouble(df.format(money)) + "");

                Log.e("MainFindBuyPro", bundle.toString());

                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                buyPro.startActivity(intent);
                buyPro.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            buyPro.showException(e);
        }
    }
}
