/*
 * First step of the asset chain: parses the balance JSON, formats data.balance to two decimals
 * into page.initDate and reads data.sumUserAccount. Then onSuccess always calls page.loadUserAsset
 * with those values, even after a parse error, in which case sumAccount stays 0.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;

import org.json.JSONObject;

class BalanceCallback extends RequestCallBack<String> {
    final AssetPage page;
    final Context context;

    BalanceCallback(AssetPage page, Context c) {
        this.page = page;
        this.context = c;
    }

    public void onFailure(HttpException httpexception, String s) {
        page.showToastAndDismiss(context, s);
    }

    public void onSuccess(ResponseInfo responseinfo) {
        double sumAccount = 0;
        try {
            JSONObject jsonObj = new JSONObject((String)responseinfo.result);
            ((Boolean) jsonObj.get("success")).booleanValue();
            JSONObject data = new JSONObject(jsonObj.get("data").toString());
            if (data.get("balance") != null) {
                // Besides padding, the pattern rounds to two places: 12.5 becomes "12.50" and
                // 3.456 becomes "3.46".
                DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,
                //会以0补足.
                page.initDate = decimalFormat.format(Double.parseDouble(data.get("balance").toString()));//format 返回的是字符串
                // If sumUserAccount is missing, the lookup throws after initDate was already set,
                // so loadUserAsset gets the new balance with a zero total.
                sumAccount = Double.parseDouble(data.get("sumUserAccount").toString());

            }
        } catch (Exception e) {
            Log.e("AssetPage", e.getMessage());
            page.showError(e);
        }

        page.loadUserAsset(context, page.initDate, sumAccount);

    }
}
