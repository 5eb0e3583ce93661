/*
 * Handles the product info response during payment. Gson parses the body into YJMProductInfo. A
 * product whose status is "close", in any letter case, stops with a toast; otherwise the code
 * builds APKActivity extras from the trade record, sets the OrderUpdate flags and launches
 * APKActivity. Network failures, responses the server marks unsuccessful, and parse or runtime
 * errors each go to showMessage with a different YjmErrorCode prefix.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.APKActivity;
import com.example.android_zb.bean.YJMProductInfo;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;

class ProductInfoCallBack extends RequestCallBack<String> {
    final MainFindBuyOkNew mainFindBuyOkNew;

    ProductInfoCallBack(MainFindBuyOkNew mainFindBuyOkNew) {
        this.mainFindBuyOkNew = mainFindBuyOkNew;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Network failure: the error-code prefix followed by the library's message.
        this.mainFindBuyOkNew.showMessage(YjmErrorCode.YjmCheckMainFindBuyOkNew4002 + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> data) {
        try {
            LogUtils.d("response_json---" + data.result);
            String newResult = data.result;
            // An unparseable body throws a JSON syntax exception. A null body makes fromJson
            // return null, so the isSuccess call throws. Both cases reach the catch below.
            YJMProductInfo json = new com.google.gson.Gson()
                    .fromJson(newResult,
                            YJMProductInfo.class);
            if (json.isSuccess()) {
                // Each part is null-checked before lowercasing, so a missing product or status
                // counts as open and payment goes ahead; "CLOSE" and "Close" both stop it.
                if ((json.getProduct() != null)
                        && (json.getProduct().getStatus() != null)
                        && ("close".equals(json.getProduct().getStatus()
                        .toLowerCase()))) {
                    Toast.makeText(
                            this.mainFindBuyOkNew.getApplication(),
                            "项目已经关闭不能继续支付",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this.mainFindBuyOkNew.context,
                            APKActivity.class);
                    Bundle bundle = new Bundle();
                    // Purchase extras: the product code, name and id, the order object id, and the
                    // amount formatted with the activity's priceFormat.
                    if ("purchase".equals(this.mainFindBuyOkNew.tradeRecord
                            .getAction())) {
                        bundle.putString("name",
                                this.mainFindBuyOkNew.tradeRecord.getProdCode());
                        bundle.putString("proname",
                                this.mainFindBuyOkNew.tradeRecord.getProdName());
                        bundle.putString("objectId",
                                this.mainFindBuyOkNew.tradeRecord.getProdId());
                        bundle.putString("DealId",
                                this.mainFindBuyOkNew.tradeRecord.getObjectId());
                        bundle.putString("money",
                                this.mainFindBuyOkNew.priceFormat
                                        .format(this.mainFindBuyOkNew.tradeRecord.getMoney()));
                        Log.e("MainFindBuyPro", bundle.toString());
                    }
                    // Recharge extras use the username, the serial number as objectId and a
                    // two-decimal amount, and set IsFromRecharge to true. An action that is
                    // neither purchase nor recharge leaves the bundle empty.
                    if ("recharge".equals(this.mainFindBuyOkNew.tradeRecord
                            .getAction())) {
                        bundle.putString(
                                "objectName",
                                this.mainFindBuyOkNew.tradeRecord.getState()
                                        + "yuerchongzhi");
                        bundle.putString("name",
                                this.mainFindBuyOkNew.tradeRecord.getUsername());
                        bundle.putString("objectId",
                                this.mainFindBuyOkNew.tradeRecord.getSn());
                        bundle.putString("DealId",
                                this.mainFindBuyOkNew.tradeRecord.getObjectId());

                        // Always prints two decimals: 3 gives "3.00" and 3.5 gives "3.50".
                        DecimalFormat df1 = new DecimalFormat("0.00");
                        bundle.putString("money",
                                df1.format(this.mainFindBuyOkNew.tradeRecord.getMoney()));
                        bundle.putBoolean("IsFromRecharge", true);
                    }
                    ConfigStore.putBoolean2(
                            this.mainFindBuyOkNew.context, "OrderUpdate", true);
                    ConfigStore.putBoolean2(
                            this.mainFindBuyOkNew.context, "OrderUpdateOk", true);

                    intent.putExtras(bundle);
                    // REORDER_TO_FRONT reuses an existing APKActivity instance rather than
                    // creating another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    this.mainFindBuyOkNew.startActivity(intent);
                }
            } else {
                // Server-reported failure: the raw response body is appended after the error-code
                // prefix.
                this.mainFindBuyOkNew.showMessage(YjmErrorCode.YjmCheckMainFindBuyOkNew4001 + data.result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing, from the status check or from launching the activity
            // ends here with its message.
            this.mainFindBuyOkNew.showMessage(YjmErrorCode.YjmCheckMainFindBuyOkNew4003 + e.getMessage());

        }
    }
}
