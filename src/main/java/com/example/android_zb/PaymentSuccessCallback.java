/*
 * Handles the server reply after an online payment is reported. When success is true, it shows a
 * toast and sends the balance broadcast. It then opens MainFindBuyOk with the product name, the
 * amount and a fixed ratio, and closes the product detail page and this page. A network failure
 * shows a toast; a parse error is only printed.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentSuccessCallback extends RequestCallBack<String> {
    final MainFindBuyPro page;
    final String amount;

    PaymentSuccessCallback(MainFindBuyPro page, String amount) {
        this.page = page;
        this.amount = amount;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(page, "没网", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Log.e("lx_Main_fin", responseInfo.result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(responseInfo.result);

            // "success" is read as a JSON boolean; a missing key counts as false. A false reply does
            // nothing visible and leaves the page open.
            boolean success = jsonObject.optBoolean("success");
            if (success) {
                Toast.makeText(page, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("com.yjm.asset.blance");
                page.sendBroadcast(intent);
                Log.e("BlanceBroadCast", "BlanceBroadCast,online");

                Intent intent2 = new Intent(page, MainFindBuyOk.class);
                Bundle bundle_obj = new Bundle();
                // myratio is always 0.5 here and does not depend on the amount.
                bundle_obj.putDouble("myratio", 0.5);
                bundle_obj.putString("name", page.objectName);
                // amount is already a String, so valueOf returns it as is, or "null" if it is
                // null.
                bundle_obj.putString("allmoney", String.valueOf(amount));
                intent2.putExtras(bundle_obj);
                page.startActivity(intent2);

                // currentInstance is a static reference to the product detail page, so that screen
                // closes along with this one.
                if (MainFindUserProductDetail.currentInstance != null) {
                    MainFindUserProductDetail.currentInstance.finish();
                }

                page.finish();


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
