package com.example.android_zb;

import android.util.Log;

import com.google.gson.Gson;
import com.example.android_zb.bean.PurchaseBean;
import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//
//  MainFindBuyPro 购买请求的Callback
//
class BuyCheckCallback extends RequestCallBack<String> {

    MainFindBuyPro buyPro;

    BuyCheckCallback(MainFindBuyPro buyPro) {
        this.buyPro = buyPro;
    }

    /**
     * A failed request is logged and the user is told with a short message.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("lx_Main_fin", msg);
        buyPro.showMessage(StaticToast.network_not_open);
    }

    /**
     * On success the returned deal goes either to payWithAlipay or straight to confirmDealPaid. A reply
     * whose isSuccess() is false is dropped without any message.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Gson gson = new Gson();
        PurchaseBean data = gson.fromJson(result,
                PurchaseBean.class);
        if (data.isSuccess()) {

            // Both flags default to true when unset, so confirmDealPaid runs only when IsZs and
            // KQZF are both stored as false.
            boolean isZS = ConfigStore.getBoolean(buyPro, "IsZs", true);
            boolean isOnline = ConfigStore.getBoolean(buyPro, "KQZF", true);

            if (isZS) {
                buyPro.payWithAlipay(data.getData(), data.getData().getMoney() + "");
            } else if (isOnline) {
                buyPro.payWithAlipay(data.getData(), data.getData().getMoney() + "");
            } else {
                buyPro.confirmDealPaid(data.getData().getDealId(), data.getData().getMoney() + "");
            }

        }

    }
}
