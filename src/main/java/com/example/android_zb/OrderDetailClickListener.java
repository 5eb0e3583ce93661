/*
 * Continues an order from MainFindBuyOk. Purchase records hand a ProductInfo URL to loadRequest
 * and stop there. Every other record goes straight to APKActivity with its details in a bundle,
 * after OrderUpdate is set, and this screen then finishes.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.utils.ConfigStore;


class OrderDetailClickListener
    implements android.view.View.OnClickListener
{
    final MainFindBuyOk findBuyOkActivity;

    OrderDetailClickListener(MainFindBuyOk findBuyOkActivity)
    {
        this.findBuyOkActivity = findBuyOkActivity;
    }

    @Override
    public void onClick(View view)
    {
        if ("purchase".equals(findBuyOkActivity.tradeRecordData.getAction()))
        {
            // The URL is the ProductInfo base from StaticAllURL with the product id appended
            // directly, with no separator added.
            String url = StaticAllURL.GetURL(findBuyOkActivity.getApplication(), "ProductInfo") + findBuyOkActivity.tradeRecordData.getProdId();
            findBuyOkActivity.loadRequest(url);
            return;
        }
        Intent intent = new Intent(findBuyOkActivity, APKActivity.class);
        Bundle bundle = new Bundle();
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
            // objectName is the record state followed by a fixed suffix, e.g. state submit gives
            // submityuerchongzhi. objectId carries the serial number here rather than a product
            // id.
            bundle.putString("objectName", findBuyOkActivity.tradeRecordData.getState() + "yuerchongzhi");
            bundle.putString("name", findBuyOkActivity.tradeRecordData.getUsername());
            bundle.putString("objectId", findBuyOkActivity.tradeRecordData.getSn());
            bundle.putString("DealId", findBuyOkActivity.tradeRecordData.getObjectId());
            bundle.putString("money", "" + findBuyOkActivity.tradeRecordData.getMoney());
            // IsFromRecharge is set only in this branch. An action other than recharge leaves the
            // bundle empty, yet APKActivity is still started.
            bundle.putBoolean("IsFromRecharge", true);
        }
        // OrderUpdate is stored as true before the screen changes, so later readers of ConfigStore
        // can see it.
        ConfigStore.putBoolean2(findBuyOkActivity.context, "OrderUpdate", true);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        findBuyOkActivity.startActivity(intent);
        // REORDER_TO_FRONT brings an existing APKActivity forward rather than stacking another,
        // and finish removes this screen so back does not return to it.
        findBuyOkActivity.finish();
    }
}
