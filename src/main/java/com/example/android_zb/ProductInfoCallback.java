/*
 * Handles the product info reply that decides whether MainFindBuyOk may go on to payment. A failed
 * request, an unsuccessful reply or an exception each show a YjmErrorCode code plus detail through
 * showMessage, and a closed product shows a toast. Otherwise the current trade record is packed
 * into a bundle, APKActivity starts and this screen finishes.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.android_zb.bean.YJMProductInfo;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;


class ProductInfoCallback extends RequestCallBack<String>
{
    final MainFindBuyOk findBuyOkActivity;

    ProductInfoCallback(MainFindBuyOk findBuyOkActivity)
    {
        super();
        this.findBuyOkActivity = findBuyOkActivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        LogUtils.d("fail_json---" + s);
        // The failure text is logged and also appended to the 4005 code shown to the user.
        findBuyOkActivity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4005 + s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        try
        {
            LogUtils.d("response_json---" + responseinfo.result);
            String result = responseinfo.result;
            // Malformed JSON makes Gson throw, which lands in the catch below.
            YJMProductInfo yjmproductinfo = new com.google.gson.Gson().fromJson(result, YJMProductInfo.class);
            if (yjmproductinfo.isSuccess())
            {
                // The status check ignores case, so CLOSE or Close also block payment. A missing
                // product or status lets payment go on.
                if (yjmproductinfo.getProduct() != null && yjmproductinfo.getProduct().getStatus() != null && "close".equals(yjmproductinfo.getProduct().getStatus().toLowerCase()))
                {
                    Toast.makeText(findBuyOkActivity.getApplication(), "\u9879\u76EE\u5DF2\u7ECF\u5173\u95ED\u4E0D\u80FD\u7EE7\u7EED\u652F\u4ED8", Toast.LENGTH_SHORT).show();
                } else
                {
                    Intent intent = new Intent(findBuyOkActivity, APKActivity.class);
                    Bundle bundle = new Bundle();
                    // These bundle keys match the ones OrderDetailClickListener builds, so
                    // APKActivity receives the same extras on either path.
                    if ("purchase".equals(findBuyOkActivity.tradeRecordData.getAction()))
                    {
                        bundle.putString("name", findBuyOkActivity.tradeRecordData.getProdCode());
                        bundle.putString("proname", findBuyOkActivity.tradeRecordData.getProdName());
                        bundle.putString("objectId", findBuyOkActivity.tradeRecordData.getProdId());
                        bundle.putString("DealId", findBuyOkActivity.tradeRecordData.getObjectId());
                        bundle.putString("money", "" + findBuyOkActivity.tradeRecordData.getMoney());
                        Log.e("MainFindBuyPro", bundle.toString());
                    }
                    if ("recharge".equals(findBuyOkActivity.tradeRecordData.getAction()))
                    {
                        // For recharge, the state plus a fixed suffix becomes objectName and the
                        // serial number is sent as objectId. An action that is neither purchase
                        // nor recharge leaves the bundle empty.
                        bundle.putString("objectName", findBuyOkActivity.tradeRecordData.getState() + "yuerchongzhi");
                        bundle.putString("name", findBuyOkActivity.tradeRecordData.getUsername());
                        bundle.putString("objectId", findBuyOkActivity.tradeRecordData.getSn());
                        bundle.putString("DealId", findBuyOkActivity.tradeRecordData.getObjectId());
                        bundle.putString("money", "" + findBuyOkActivity.tradeRecordData.getMoney());
                        bundle.putBoolean("IsFromRecharge", true);
                    }
                    ConfigStore.putBoolean2(findBuyOkActivity.context, "OrderUpdate", true);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    findBuyOkActivity.startActivity(intent);
                    // finish runs after startActivity, so pressing back from APKActivity skips
                    // this screen.
                    findBuyOkActivity.finish();
                    return;
                }
            } else
            {
                // An unsuccessful reply shows the 4004 code with the raw body attached.
                findBuyOkActivity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4004 + result);
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // An exception from parsing or from building the intent shows the 4006 code with its
            // message.
            findBuyOkActivity.showMessage(YjmErrorCode.YjmCheckMainFindBuyOk4006 + exception.getMessage());
        }
    }
}
