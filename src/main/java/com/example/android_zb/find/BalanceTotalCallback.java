/*
 * Final step of the asset chain: parses the total-balance response with Gson, and on a false
 * success flag sends the stored Message with what = 1 to the page handler. On success it records
 * locked money on the page and saves the balance text, assets bean, locked money and total account
 * in ConfigStore. It then builds an AssetBalanceAdapter from these values and posts it in a fresh
 * Message with what = 3, so the handler can put it on the list. Exceptions go to page.showError.
 */
package com.example.android_zb.find;

import android.os.Message;

import com.example.android_zb.adapter.AssetBalanceAdapter;
import com.example.android_zb.bean.BalanceTotalBean;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BalanceTotalCallback extends RequestCallBack<String> {
    final  AssetPage page;
    final Message message;
    final String initDate;
    final MyAssetsBean assetsBean;
    final double sumAmount;
    BalanceTotalCallback(AssetPage page, Message msg, String assetInitDate, MyAssetsBean bean, double sumUserAccount) {
        this.page = page;
        message = msg;
        initDate = assetInitDate;
        assetsBean = bean;
        sumAmount = sumUserAccount;
    }

    public void onFailure(HttpException httpexception, String s) {
        page.showToastAndDismiss(page.context, s);
    }

    public void onSuccess(ResponseInfo responseinfo) {
        try {

            BalanceTotalBean balanceTotalBean = new Gson().fromJson((String)responseinfo.result, BalanceTotalBean.class);
            if (!balanceTotalBean.isSuccess()) {
                message.what = 1;
                page.handler.sendMessage(message);
            } else {
                // Without data, the page keeps whatever lockMoney it already held, and that older
                // value is what gets stored and shown.
                if (balanceTotalBean.getData() != null) {
                    page.lockMoney = balanceTotalBean.getData().getLockedMoney();
                }

                ConfigStore.putString2(page.context, "AssetInitDateHashMap", initDate);
                ConfigStore.putObject(page.context, "AssetmyAssetsBean", assetsBean);

                // Numbers are stored as text by concatenation, e.g. 1234.5 becomes "1234.5", so
                // readers must parse them back.
                ConfigStore.putString2(page.context, "lockMoney", page.lockMoney+"");
                ConfigStore.putString2(page.context, "sumUserAccount", sumAmount+"");


                page.assetAdapter = new AssetBalanceAdapter(page.context, initDate, assetsBean, page.lockMoney, sumAmount);

                // A pooled Message is obtained here; the one given to the constructor is used only
                // on the failure path.
                Message handlerMessage = Message.obtain();
                handlerMessage.what = 3;
                handlerMessage.obj = page.assetAdapter;
                page.handler.sendMessage(handlerMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            page.showError(e);
        }
    }
}
