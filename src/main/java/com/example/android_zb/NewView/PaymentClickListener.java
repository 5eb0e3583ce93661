/*
 * Click listener that starts payment for the order held by MainFindBuyOkNew. A purchase only
 * builds the product info URL and passes it to fetchUrl, so nothing is launched here. Any other
 * action opens APKActivity at once, with extras taken from the trade record. Before that launch,
 * the OrderUpdate and OrderUpdateOk flags are set to true in ConfigStore.
 */
package com.example.android_zb.NewView;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.android_zb.APKActivity;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.utils.ConfigStore;

import java.text.DecimalFormat;

class PaymentClickListener implements OnClickListener {

    final MainFindBuyOkNew mainFindBuyOkNew;

    PaymentClickListener(MainFindBuyOkNew mainFindBuyOkNew) {
        this.mainFindBuyOkNew = mainFindBuyOkNew;
    }

    @Override
    public void onClick(View arg0) {
        // The literal is compared first, so a null action falls to the else branch instead of
        // throwing.
        if ("purchase".equals(this.mainFindBuyOkNew.tradeRecord.getAction())) {
            String baseURL = StaticAllURL.GetURL(this.mainFindBuyOkNew.getApplication(),
                    "ProductInfo");

            // The product id is appended directly to the base URL; for example, base
            // "ProductInfo/" and id "42" give "ProductInfo/42".
            String url = baseURL + this.mainFindBuyOkNew.tradeRecord.getProdId();
            this.mainFindBuyOkNew.fetchUrl(url);
        } else {

            Intent intent = new Intent(
                    this.mainFindBuyOkNew.context, APKActivity.class);
            Bundle bundle = new Bundle();
            if ("purchase".equals(this.mainFindBuyOkNew.tradeRecord.getAction())) {
                bundle.putString("name",
                        this.mainFindBuyOkNew.tradeRecord.getProdCode());
                bundle.putString("proname",
                        this.mainFindBuyOkNew.tradeRecord.getProdName());
                bundle.putString("objectId",
                        this.mainFindBuyOkNew.tradeRecord.getProdId());
                bundle.putString("DealId",
                        this.mainFindBuyOkNew.tradeRecord.getObjectId());
                bundle.putString("money",
                        this.mainFindBuyOkNew.priceFormat.format(this.mainFindBuyOkNew.tradeRecord
                                .getMoney()));
                Log.e("MainFindBuyPro", bundle.toString());
            }
            if ("recharge".equals(this.mainFindBuyOkNew.tradeRecord.getAction())) {
                // The object name is the record state followed by the fixed suffix; for example,
                // state "1" gives "1yuerchongzhi".
                bundle.putString("objectName",
                        this.mainFindBuyOkNew.tradeRecord.getState() + "yuerchongzhi");
                bundle.putString("name",
                        this.mainFindBuyOkNew.tradeRecord.getUsername());
                // For a recharge, objectId carries the order serial number and name carries the
                // username, not product fields.
                bundle.putString("objectId",
                        this.mainFindBuyOkNew.tradeRecord.getSn());
                bundle.putString("DealId",
                        this.mainFindBuyOkNew.tradeRecord.getObjectId());

                // Always prints exactly two decimals: 5 becomes "5.00" and 12.5 becomes "12.50".
                DecimalFormat df1 = new DecimalFormat("0.00");
                bundle.putString("money",
                        df1.format(this.mainFindBuyOkNew.tradeRecord.getMoney()));
                bundle.putBoolean("IsFromRecharge", true);
            }
            ConfigStore.putBoolean2(this.mainFindBuyOkNew.context, "OrderUpdate", true);
            ConfigStore.putBoolean2(this.mainFindBuyOkNew.context, "OrderUpdateOk", true);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing APKActivity instance forward instead of stacking
            // a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.mainFindBuyOkNew.startActivity(intent);
        }
    }
}
